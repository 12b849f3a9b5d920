package utils

import org.json.JSONObject

/**
 * Helpers over org.json that keep Android's nullable answers visible to callers.
 */
object JsonUtils {
    /**
     * The object as JSON text, e.g. {"x":1,"y":2}; null where Android's JSONObject can't write it
     * (its toString() answers null then), which callers replace with a text of their own.
     */
    fun stringify(json: JSONObject): String? = json.toString()
}
