package app.bounds

import android.graphics.Rect
import json.JsonDeserializer
import json.JsonSerializable
import org.json.JSONObject
import utils.JsonUtils

/**
 * Stores width and height rather than right and bottom; the Rect constructor derives them, e.g.
 * Rect(10, 20, 110, 70) gives width 100, height 50.
 */
class ViewBounds(var left: Int, var top: Int, var width: Int, var height: Int) : JsonSerializable {
	/**
	 * The implementation of [JsonDeserializer] interface for reading from a JSON object and constructing a [ViewBounds] object.
	 */
	companion object : JsonDeserializer<ViewBounds> {
		/**
		 * Keys must match those written by toJson; getInt throws JSONException when a key is
		 * missing or not numeric.
		 */
		override fun fromJson(json: JSONObject) = ViewBounds(
			left = json.getInt("x"),
			top = json.getInt("y"),
			width = json.getInt("w"),
			height = json.getInt("h")
		)
	}

	/**
	 * The constructor for an empty [ViewBounds] with all values set to zero.
	 */
	constructor() : this(
		left = 0,
		top = 0,
		width = 0,
		height = 0
	)

	/**
	 * The constructor for creating a [ViewBounds] instance from another [ViewBounds] object.
	 * @param viewFrame The [ViewBounds] object to copy.
	 */
	constructor(viewFrame: ViewBounds) : this(
		left = viewFrame.left,
		top = viewFrame.top,
		width = viewFrame.width,
		height = viewFrame.height
	)

	/**
	 * The constructor for creating a [ViewBounds] instance from a [Rect] object.
	 * @param rect The [Rect] object to convert.
	 */
	constructor(rect: Rect) : this(
		left = rect.left,
		top = rect.top,
		width = rect.right - rect.left,
		height = rect.bottom - rect.top
	)

	/**
	 * Creates and returns a JSON object from the data of the bounds.
	 *
	 * @return A JSON object representing the [ViewBounds] object with all its data.
	 */
	override fun toJson(): JSONObject {
		return JSONObject().also {
			it.put("x", left)
			it.put("y", top)
			it.put("w", width)
			it.put("h", height)
		}
	}

	/**
	 * Converts the [ViewBounds] object to a string.
	 * @return A string representation of the [ViewBounds] object.
	 */
	override fun toString() = JsonUtils.stringify(toJson()) ?: "undefined"

	override fun equals(other: Any?) = this === other || (other is ViewBounds && left == other.left &&
		top == other.top && width == other.width && height == other.height)

	override fun hashCode(): Int {
		// Uses the same four fields as equals, so equal bounds hash alike; e.g. (1, 2, 3, 4) gives
		// ((1*31+2)*31+3)*31+4 = 31810.
		var result = left
		result = 31 * result + top
		result = 31 * result + width
		result = 31 * result + height
		return result
	}
}
