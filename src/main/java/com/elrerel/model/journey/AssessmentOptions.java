/*
 * Stores one answer choice of an assessment question: the option text and the feedback text tied
 * to it. Both are nullable strings mapped from the keys "option" and "feedback".
 */
package com.elrerel.model.journey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AssessmentOptions implements Serializable {

    @SerializedName("feedback")
    private String feedback;
    @SerializedName("option")
    private String option;

    public final String getFeedback() {
        return feedback;
    }

    public final String getOption() {
        return option;
    }

    public final void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public final void setOption(String option) {
        this.option = option;
    }
}
