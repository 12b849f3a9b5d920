/*
 * Describes an exercise with the same content, ID, title, completed and unlocked fields as
 * ExerciseData. It adds a "Feedback" string, a FeedbackOptions object and a "RichModuleText"
 * variant of the module text, and has no "RequiresVideo" flag. Gson maps all fields from
 * capitalised JSON keys, and each accessor only reads or replaces one field.
 */
package com.elrerel.model.new_lesson;

import com.google.gson.annotations.SerializedName;
import com.elrerel.model.exercise.FeedbackOptions;

import java.io.Serializable;

public final class NewExerciseData implements Serializable
{
    /**
     * The getter and setter share this array by reference. It is null when "BulletPoints" is
     * absent.
     */
    @SerializedName("BulletPoints")
    private String[] bulletPoints;

    @SerializedName("CommunityAspect")
    private String communityAspect;

    /**
     * The two feedback fields are independent: a plain string and a FeedbackOptions object, and
     * either is null if its key is missing.
     */
    @SerializedName("Feedback")
    private String feedback;

    @SerializedName("FeedbackOptions")
    private FeedbackOptions feedbackOptions;

    /**
     * Primitive int, so a missing "ID" key reads as 0.
     */
    @SerializedName("ID")
    private int id;

    /**
     * Both flags default to false, so isUnlocked() is false for an exercise sent without
     * "Unlocked".
     */
    @SerializedName("Completed")
    private boolean isCompleted;

    @SerializedName("Unlocked")
    private boolean isUnlocked;

    @SerializedName("ModuleText")
    private String moduleText;

    /**
     * Kept apart from "ModuleText": setting one doesn't change the other, so each must be set on
     * its own.
     */
    @SerializedName("RichModuleText")
    private String richModuleText;

    @SerializedName("Script")
    private String script;

    @SerializedName("Title")
    private String title;

    public final String[] getBulletPoints() {
        return this.bulletPoints;
    }

    public final String getCommunityAspect() {
        return this.communityAspect;
    }

    public final String getFeedback() {
        return this.feedback;
    }

    public final FeedbackOptions getFeedbackOptions() {
        return this.feedbackOptions;
    }

    public final int getId() {
        return this.id;
    }

    public final String getModuleText() {
        return this.moduleText;
    }

    public final String getRichModuleText() {
        return this.richModuleText;
    }

    public final String getScript() {
        return this.script;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isCompleted() {
        return this.isCompleted;
    }

    public final boolean isUnlocked() {
        return this.isUnlocked;
    }

    public final void setBulletPoints(String[] bulletPoints) {
        this.bulletPoints = bulletPoints;
    }

    public final void setCommunityAspect(String communityAspect) {
        this.communityAspect = communityAspect;
    }

    public final void setCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    public final void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public final void setFeedbackOptions(FeedbackOptions feedbackOptions) {
        this.feedbackOptions = feedbackOptions;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setModuleText(String moduleText) {
        this.moduleText = moduleText;
    }

    public final void setRichModuleText(String richModuleText) {
        this.richModuleText = richModuleText;
    }

    public final void setScript(String script) {
        this.script = script;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUnlocked(boolean isUnlocked) {
        this.isUnlocked = isUnlocked;
    }
}
