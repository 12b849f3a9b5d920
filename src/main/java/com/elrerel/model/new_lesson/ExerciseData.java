/*
 * Carries one exercise as read from JSON: its text content (bullet points, module text, script,
 * community text), its ID and title, and flags for completion, lock state and video need.
 * LessonData holds a list of these under "Exercises". Gson fills every field by its capitalised
 * key.
 */
package com.elrerel.model.new_lesson;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ExerciseData implements Serializable
{
    /**
     * The array is returned and stored by reference, so editing the array from getBulletPoints
     * changes this object too. It is null when the key is absent.
     */
    @SerializedName("BulletPoints")
    private String[] bulletPoints;

    @SerializedName("CommunityAspect")
    private String communityAspect;

    /**
     * Primitive int, so a missing "ID" key leaves 0, which can't be told apart from a real ID of
     * 0.
     */
    @SerializedName("ID")
    private int id;

    /**
     * The three boolean flags default to false when their keys are missing, so isUnlocked()
     * returns false for an exercise sent without "Unlocked".
     */
    @SerializedName("Completed")
    private boolean isCompleted;

    /**
     * The JSON key "RequiresVideo" maps to a field and accessors named isRequiredVideo, so the
     * Java name differs in form from the key.
     */
    @SerializedName("RequiresVideo")
    private boolean isRequiredVideo;

    @SerializedName("Unlocked")
    private boolean isUnlocked;

    @SerializedName("ModuleText")
    private String moduleText;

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

    public final int getId() {
        return this.id;
    }

    public final String getModuleText() {
        return this.moduleText;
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

    public final boolean isRequiredVideo() {
        return this.isRequiredVideo;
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

    public final void setId(int id) {
        this.id = id;
    }

    public final void setModuleText(String moduleText) {
        this.moduleText = moduleText;
    }

    public final void setRequiredVideo(boolean isRequiredVideo) {
        this.isRequiredVideo = isRequiredVideo;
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
