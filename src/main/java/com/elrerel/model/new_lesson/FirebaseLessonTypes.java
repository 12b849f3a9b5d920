/*
 * Groups five FirebaseLessonIds values under the lowercase keys "clarity", "energy", "filler",
 * "pace" and "pause". Each field has a matching getter and setter, and no field depends on
 * another.
 */
package com.elrerel.model.new_lesson;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/* This model represents LessonType object store in Firebase */
public final class FirebaseLessonTypes implements Serializable
{
    /**
     * The SerializedName keys equal the Java field names, so mappers that go by field name read
     * the same keys as Gson. Each field stays null when its key is absent, so a caller of
     * getPace(), for example, must handle null.
     */
    @SerializedName("clarity")
    private FirebaseLessonIds clarity;

    @SerializedName("energy")
    private FirebaseLessonIds energy;

    @SerializedName("filler")
    private FirebaseLessonIds filler;

    @SerializedName("pace")
    private FirebaseLessonIds pace;

    @SerializedName("pause")
    private FirebaseLessonIds pause;

    public final FirebaseLessonIds getClarity() {
        return this.clarity;
    }

    public final FirebaseLessonIds getEnergy() {
        return this.energy;
    }

    public final FirebaseLessonIds getFiller() {
        return this.filler;
    }

    public final FirebaseLessonIds getPace() {
        return this.pace;
    }

    public final FirebaseLessonIds getPause() {
        return this.pause;
    }

    public final void setClarity(FirebaseLessonIds clarity) {
        this.clarity = clarity;
    }

    public final void setEnergy(FirebaseLessonIds energy) {
        this.energy = energy;
    }

    public final void setFiller(FirebaseLessonIds filler) {
        this.filler = filler;
    }

    public final void setPace(FirebaseLessonIds pace) {
        this.pace = pace;
    }

    public final void setPause(FirebaseLessonIds pause) {
        this.pause = pause;
    }
}
