/*
 * Each public method serializes its argument with jsonConversionHandler and builds a request. It
 * then hands the request to httpClient with a matching callback, which wraps the caller's
 * ResponseCallback. So every result comes back through onSuccess or onFailure. check, identify,
 * init and update post to fixed relative paths, while sendEvents and uploadParts take the URL from
 * the caller.
 */
package app.api.recommendation

import C.b_2
import C.f_2
import C.g_2
import C.j_2

import A.a_2
import A.c_2

import com.smartlook.sdk.smartlook.api.client.HttpClient
import com.smartlook.sdk.smartlook.json.JsonConversionHandler

class RecommendationApi {

    companion object {


    }

    interface ResponseCallback {
        fun onSuccess(code: Int, data: Any?)
        fun onFailure(exception: Exception)
    }

    /**
     * Both are fetched from D.b_2.f only on first use, so building a RecommendationApi does no
     * work until a call is made.
     */
    private val httpClient: HttpClient by lazy { D.b_2.f.a() }
    private val jsonConversionHandler: JsonConversionHandler by lazy { D.b_2.f.b() }

    fun check(request: b_2, callback: ResponseCallback) {

        val json = jsonConversionHandler.b(request)
        // Builds the request from path and body, leaving the other options at their defaults
        val recRequest = c_2.a_2.c(c_2.g, "rec/check/mobile/", json, 0, null, null, 28, null)
        httpClient.g(recRequest, CheckCallback(callback))
    }

    fun identify(request: f_2, callback: ResponseCallback) {

        val json = jsonConversionHandler.b(request)
        val recRequest = c_2.a_2.c(c_2.g, "rec/identify/", json, 0, null, null, 28, null)
        httpClient.g(recRequest, IdentifyCallback(callback))
    }

    fun init(request: g_2, queries: List<*>, callback: ResponseCallback) {

        val json = jsonConversionHandler.b(request)
        // Unlike check, identify and update, this passes queries in the fifth argument instead of
        // null, along with a different trailing number.
        val recRequest = c_2.a_2.c(c_2.g, "rec/init/mobile/", json, 0, queries, null, 20, null)
        httpClient.g(recRequest, InitCallback(callback))
    }

    fun update(request: j_2, callback: ResponseCallback) {

        val json = jsonConversionHandler.b(request)
        val recRequest = c_2.a_2.c(c_2.g, "rec/update/", json, 0, null, null, 28, null)
        httpClient.g(recRequest, UpdateCallback(callback))
    }

    fun sendEvents(url: String, list: List<*>, queries: List<*>, callback: ResponseCallback) {

        val json = jsonConversionHandler.b(list)
        // This uses c_2.a_2.a rather than the c builder used by the fixed-path methods.
        val recRequest = c_2.a_2.a(c_2.g, url, json, 0, queries, null, 20, null)
        httpClient.g(recRequest, EventsCallback(callback))
    }

    fun uploadParts(url: String, list: List<*>, queries: List<*>, callback: ResponseCallback) {

        // The list is not serialized here; it goes to a_2.a_3.a as it is and is sent with
        // httpClient.e instead of g.
        val recRequest = a_2.a_3.a(a_2.g, url, list, queries, null, 8, null)
        httpClient.e(recRequest, PartsCallback(callback))
    }
}
