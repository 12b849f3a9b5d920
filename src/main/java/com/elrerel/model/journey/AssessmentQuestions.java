/*
 * Models one assessment question: its text, its list of AssessmentOptions, and two Integer option
 * values, one for the correct option and one for the answered option. setOptions stores the
 * caller's list itself rather than a copy, so later changes to that list show through getOptions.
 */
package com.elrerel.model.journey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class AssessmentQuestions implements Serializable {

    /**
     * Boxed, so an absent key reads as null rather than 0. Compare these two with equals, because
     * == on Integer compares references and matches reliably only within the small cached range.
     */
    @SerializedName("answeredOption")
    private Integer answeredOption;
    @SerializedName("correctOption")
    private Integer correctOption;
    @SerializedName("options")
    private ArrayList<AssessmentOptions> options;
    @SerializedName("question")
    private String question;

    public final Integer getAnsweredOption() {
        return answeredOption;
    }

    public final Integer getCorrectOption() {
        return correctOption;
    }

    public final ArrayList<AssessmentOptions> getOptions() {
        return options;
    }

    public final String getQuestion() {
        return question;
    }

    public final void setAnsweredOption(Integer answeredOption) {
        this.answeredOption = answeredOption;
    }

    public final void setCorrectOption(Integer correctOption) {
        this.correctOption = correctOption;
    }

    public final void setOptions(ArrayList<AssessmentOptions> options) {
        this.options = options;
    }

    public final void setQuestion(String question) {
        this.question = question;
    }
}
