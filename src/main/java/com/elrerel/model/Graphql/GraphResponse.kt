package com.elrerel.model.Graphql

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap

import java.io.Serializable

/**
 * Wraps a GraphQL reply whose payload sits under data.me.
 */
class GraphResponse :
    Serializable {
    @SerializedName("data")
    private var data: Me? = null
    /**
     * Returns null when the payload or the key is missing. The value is written back to JSON and
     * parsed again to turn a Gson map into resultClass.
     */
    fun getResults(
        key: String,
        resultClass: Class<*>
    ): Any? {
        val gson = Gson()
        if (data?.response != null) {
            // Throws ClassCastException if the payload is not a JSON object.
            val payload = data?.response as LinkedTreeMap<*, *>
            if (payload.get(key) != null) return gson.fromJson(gson.toJson(payload.get(key)), resultClass)
        }
        return null
    }

    fun getResults(resultClass: Class<*>): Any? {
        val gson = Gson()
        if (data?.response != null) return gson.fromJson(gson.toJson(data?.response as LinkedTreeMap<*, *>), resultClass)
        return null
    }

    /**
     * Gives the payload as raw JSON text, or null when it is absent.
     */
    fun getResults() : String? {
        val gson = Gson()
        return if (data?.response != null) gson.toJson(data?.response as LinkedTreeMap<*, *>)
        else null
    }

    private inner class Me : Serializable {
        @SerializedName("me")
        var response: Any? = null

    }


}
