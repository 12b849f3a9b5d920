/*
 * Bundles an assessment: an id string from "assessmentSid" and an ordered list of
 * AssessmentQuestions. The list is kept by reference, so setting answeredOption on a question
 * obtained through getQuestions changes this object too.
 */
package com.elrerel.model.journey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class LessonAssessment implements Serializable {

    @SerializedName("assessmentSid")
    private String assessmentSid;
    @SerializedName("questions")
    private ArrayList<AssessmentQuestions> questions;

    public final String getAssessmentSid() {
        return assessmentSid;
    }

    public final ArrayList<AssessmentQuestions> getQuestions() {
        return questions;
    }

    public final void setAssessmentSid(String assessmentSid) {
        this.assessmentSid = assessmentSid;
    }

    public final void setQuestions(ArrayList<AssessmentQuestions> questions) {
        this.questions = questions;
    }
}
