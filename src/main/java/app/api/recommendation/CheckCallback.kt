/*
 * Sends a failure straight on to the wrapped ResponseCallback. A response goes on with
 * response.b() as the code and c_2.h.d(response.a()) as the data.
 */
package app.api.recommendation

import C.c_2

import com.smartlook.sdk.smartlook.api.client.HttpClient

import y.d_2

class CheckCallback(private val callback: RecommendationApi.ResponseCallback) : HttpClient.a_3 {

    override fun a(exception: Exception) {
        callback.onFailure(exception)
    }

    override fun b(response: d_2) {

        val data = c_2.h.d(response.a())
        callback.onSuccess(response.b(), data)
    }
}
