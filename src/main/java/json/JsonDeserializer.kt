package json

import org.json.JSONObject

/** Builds a [T] from the JSON object its [JsonSerializable.toJson] wrote (ViewBounds' companion). */
interface JsonDeserializer<T> {
    /**
     * Expects the keys that toJson writes; it is the inverse of that method.
     */
    fun fromJson(json: JSONObject): T
}
