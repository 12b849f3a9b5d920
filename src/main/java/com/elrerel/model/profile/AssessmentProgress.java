/*
 * Gson-mapped group of three assessment measures (conciseness, fillers and pace), each an
 * AssessmentProgressType with a title, a description and a list of values; toString prints all
 * three through their own toString.
 */
package com.elrerel.model.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AssessmentProgress implements Serializable {

    @SerializedName("conciseness")
    private AssessmentProgressType conciseness;

    @SerializedName("fillers")
    private AssessmentProgressType fillers;

    @SerializedName("pace")
    private AssessmentProgressType pace;

    /**
     * This constructor leaves all three fields null until Gson or the setters fill them, so
     * callers must handle a missing measure.
     */
    public AssessmentProgress() {
    }

    public final AssessmentProgressType getConciseness() {
        return this.conciseness;
    }

    public final AssessmentProgressType getFillers() {
        return this.fillers;
    }

    public final AssessmentProgressType getPace() {
        return this.pace;
    }

    public final void setConciseness(AssessmentProgressType conciseness) {
        this.conciseness = conciseness;
    }

    public final void setFillers(AssessmentProgressType fillers) {
        this.fillers = fillers;
    }

    public final void setPace(AssessmentProgressType pace) {
        this.pace = pace;
    }

    public String toString() {
        return "AssessmentProgress(conciseness=" + this.conciseness + ", fillers=" + this.fillers + ", pace=" + this.pace + ")";
    }
}
