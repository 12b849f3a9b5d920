/*
 * Gson reads the ids JSON array into an integer list, which stays empty when the key is missing.
 */
package com.elrerel.model.new_lesson

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class FirebaseLessonIds : Serializable {
    @SerializedName("ids")
    var ids: ArrayList<Int> = ArrayList()
}
