/*
 * Holds one exercise as Gson reads it: an HTML body taken from the JSON key "RichModuleText" and a
 * nested FeedbackOptions object.
 */
package com.elrerel.model.exercise;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Exercise implements Serializable {

    @SerializedName("FeedbackOptions")
    private FeedbackOptions feedbackOptions;
    /**
     * The JSON key differs from the field name, so renaming the field is harmless. The annotation
     * string must match the payload exactly, case included.
     */
    @SerializedName("RichModuleText")
    private String richHtml;

    public final FeedbackOptions getFeedbackOptions() {
        return feedbackOptions;
    }

    public final String getRichHtml() {
        return richHtml;
    }

    public final void setFeedbackOptions(FeedbackOptions feedbackOptions) {
        this.feedbackOptions = feedbackOptions;
    }

    public final void setRichHtml(String richHtml) {
        this.richHtml = richHtml;
    }
}
