/*
 * Top-level reply holding the "Lessons" list of LessonData. The list starts empty, so a missing
 * key yields no lessons rather than null.
 */
package com.elrerel.model.new_lesson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LessonResponse {
    @SerializedName("Lessons")
    private ArrayList<LessonData> lessonDatas = new ArrayList<>();

    public ArrayList<LessonData> getLessonDatas() {
        return lessonDatas;
    }

    public void setLessonDatas(ArrayList<LessonData> lessonDatas) {
        this.lessonDatas = lessonDatas;
    }
}
