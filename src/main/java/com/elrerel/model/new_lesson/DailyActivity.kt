/*
 * Wraps the dailyActivity JSON array; if the key is absent, the list stays empty instead of null.
 */
package com.elrerel.model.new_lesson

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class DailyActivity: Serializable {
    @SerializedName("dailyActivity")
    var dailyActivity: ArrayList<NewExerciseData> = ArrayList()
}
