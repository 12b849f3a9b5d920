/*
 * Gson maps one lesson from capitalised JSON keys into its status flags and nested exercise list.
 */
package com.elrerel.model.new_lesson

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class NewLessonData: Serializable {
    @SerializedName("ID")
    var id: Int = 0
    @SerializedName("Title")
    var title: String? = null
    @SerializedName("Img")
    var img: String? = null
    @SerializedName("IsDefault")
    var isDefault: Boolean = false
    /**
     * The JSON key IsVideoRequired fills isRequiredVideo, so renaming the property must keep this
     * annotation.
     */
    @SerializedName("IsVideoRequired")
    var isRequiredVideo: Boolean = false
    @SerializedName("Completed")
    var completed: Boolean = false
    @SerializedName("Unlocked")
    var unlocked: Boolean = false
    /**
     * Exercises stays an empty list when the key is absent.
     */
    @SerializedName("Exercises")
    var exerciseDatas: ArrayList<NewExerciseData> = ArrayList()
}
