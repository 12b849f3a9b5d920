package json

import org.json.JSONObject

/** A value that writes itself as a JSON object (app.bounds.ViewBounds). */
interface JsonSerializable {
    /**
     * The object whose keys the matching JsonDeserializer.fromJson reads back.
     */
    fun toJson(): JSONObject
}
