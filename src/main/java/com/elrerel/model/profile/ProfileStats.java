/*
 * Gson-mapped statistics for a profile, combining insights, assessment progress and a page of
 * recordings. Insights and assessment progress are each paired by name with an explanation string.
 * Nothing here links a section to its explanation, so callers decide which one to show. toString
 * prints every field and quotes the two explanation strings.
 */
package com.elrerel.model.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ProfileStats implements Serializable {

    /**
     * Any field whose key is missing stays null, since the class declares no constructor and no
     * initializers.
     */
    @SerializedName("assessmentProgress")
    private AssessmentProgress assessmentProgress;

    @SerializedName("insights")
    private Insights insights;

    @SerializedName("noAssessmentProgressExplanation")
    private String noAssessmentProgressExplanation;

    @SerializedName("noInsightsExplanation")
    private String noInsightsExplanation;

    @SerializedName("recordings")
    private ProfileRecordings recordings;

    /**
     * Null fields print as the text null, and the explanation strings are wrapped in single
     * quotes, so a null explanation shows as 'null'.
     */
    @Override
    public String toString() {
        return "ProfileStats{insights=" + this.insights + ", noInsightsExplanation='" + this.noInsightsExplanation + "', assessmentProgress=" + this.assessmentProgress + ", noAssessmentProgressExplanation='" + this.noAssessmentProgressExplanation + "', recordings=" + this.recordings + "}";
    }

    public final AssessmentProgress getAssessmentProgress() {
        return this.assessmentProgress;
    }

    public final Insights getInsights() {
        return this.insights;
    }

    public final String getNoAssessmentProgressExplanation() {
        return this.noAssessmentProgressExplanation;
    }

    public final String getNoInsightsExplanation() {
        return this.noInsightsExplanation;
    }

    public final ProfileRecordings getRecordings() {
        return this.recordings;
    }

    public final void setAssessmentProgress(AssessmentProgress assessmentProgress) {
        this.assessmentProgress = assessmentProgress;
    }

    public final void setInsights(Insights insights) {
        this.insights = insights;
    }

    public final void setNoAssessmentProgressExplanation(String noAssessmentProgressExplanation) {
        this.noAssessmentProgressExplanation = noAssessmentProgressExplanation;
    }

    public final void setNoInsightsExplanation(String noInsightsExplanation) {
        this.noInsightsExplanation = noInsightsExplanation;
    }

    public final void setRecordings(ProfileRecordings recordings) {
        this.recordings = recordings;
    }
}
