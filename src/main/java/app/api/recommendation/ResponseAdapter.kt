/*
 * Turns a ResponseCallback result into a yes-or-no Listener call. data must be null or a_2, or the
 * cast throws.
 */
package app.api.recommendation

import C.a_2

class ResponseAdapter(val listener: Listener) : RecommendationApi.ResponseCallback{

    companion object

    interface Listener {
        fun onSuccess(response: Any?)
        fun onError()
    }

    override fun onFailure(exception: Exception) {
        listener.onError()
    }

    override fun onSuccess(code: Int, data: Any?) {
        handleResponse(code, data as a_2?)
    }

    fun handleResponse(code: Int, response: a_2?) {

        // A 204 with a valid body, or a 200 whose response.a() is false, both end in onError.
        if (code == 200 && response != null) {

            if (response.a()) {
                listener.onSuccess(response)
                return
            }
        }

        listener.onError()
    }
}
