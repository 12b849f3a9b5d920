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
    private var mydata: Me? = null
    /**
     * Returns null when the payload or the key is missing. The value is written back to JSON and
     * parsed again to turn a Gson map into resultObject.
     */
    fun getResults(
        key: String,
        resultObject: Class<*>
    ): Any? {
        val gson = Gson()
        if (mydata?.response != null) {
            val `object`: LinkedTreeMap<*, *>
            // Throws ClassCastException if the payload is not a JSON object.
            `object` = mydata?.response as LinkedTreeMap<*, *>
            if (`object`.get(key) != null) return gson.fromJson(gson.toJson(`object`.get(key)), resultObject)
        }
        return null
    }

    fun getResults(resultObject: Class<*>): Any? {
        val gson = Gson()
        if (mydata?.response != null) return gson.fromJson(gson.toJson(mydata?.response as LinkedTreeMap<*, *>), resultObject)
        return null
    }

    /**
     * Gives the payload as raw JSON text, or null when it is absent.
     */
    fun getResults() : String? {
        val gson = Gson()
        return if (mydata?.response != null) gson.toJson(mydata?.response as LinkedTreeMap<*, *>)
        else null
    }

    private inner class Me : Serializable {
        @SerializedName("me")
        var response: Any? = null

    }


}
