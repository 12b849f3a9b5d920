/*
 * Sends failures unchanged to the wrapped ResponseCallback. A response goes on with response.b()
 * as the code and always null as the data.
 */
package app.api.recommendation

import com.smartlook.sdk.smartlook.api.client.HttpClient

import y.d_2

class PartsCallback(private val callback: RecommendationApi.ResponseCallback) : HttpClient.a_3 {

    override fun a(exception: Exception) {
        callback.onFailure(exception)
    }

    override fun b(response: d_2) {

        callback.onSuccess(response.b(), null)
    }
}
