/*
 * Combines a single AfterLesson under "AfterLesson" with a list of further AfterLesson entries
 * under "Choices", so one type reads either shape.
 */
package com.elrerel.model.new_lesson;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class LessonChoice implements Serializable
{
    @SerializedName("AfterLesson")
    private AfterLesson afterLesson;

    /**
     * Null, not empty, when "Choices" is missing, as the field has no initializer.
     */
    @SerializedName("Choices")
    private ArrayList<AfterLesson> choices;

    public final AfterLesson getAfterLesson() {
        return this.afterLesson;
    }

    public final ArrayList<AfterLesson> getChoices() {
        return this.choices;
    }

    public final void setAfterLesson(AfterLesson afterLesson) {
        this.afterLesson = afterLesson;
    }

    public final void setChoices(ArrayList<AfterLesson> choices) {
        this.choices = choices;
    }
}
