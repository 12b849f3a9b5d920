/*
 * Describes one lesson from JSON: display strings (title, blurbs, image references, code),
 * completed and unlocked flags, an ID, and its exercises as a list of ExerciseData. LessonResponse
 * wraps a list of these under "Lessons". Unlike most models here, the class and its accessors
 * aren't final, so it can be subclassed.
 */
package com.elrerel.model.new_lesson;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LessonData implements Serializable {

    @SerializedName("BackgroundImage")
    private String backgroundImage;

    @SerializedName("Code")
    private String code;

    @SerializedName("Completed")
    private boolean completed;

    /**
     * Starts as an empty list, so a response without "Exercises" still yields a list to iterate.
     * An explicit JSON null or a call to setExerciseDatas(null) replaces it with null.
     */
    @SerializedName("Exercises")
    private ArrayList<ExerciseData> exerciseDatas = new ArrayList<>();

    /**
     * Primitive int, so a missing "ID" key gives 0, and the two boolean flags give false.
     */
    @SerializedName("ID")
    private int id;

    @SerializedName("Img")
    private String img;

    @SerializedName("IntroText")
    private String introText;

    @SerializedName("ShortBlurb")
    private String shortBlurb;

    @SerializedName("Title")
    private String title;

    @SerializedName("Unlocked")
    private boolean unlocked;

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the live list, so adding to it changes this lesson's exercises.
     */
    public ArrayList<ExerciseData> getExerciseDatas() {
        return exerciseDatas;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIntroText() {
        return introText;
    }

    public String getShortBlurb() {
        return shortBlurb;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setExerciseDatas(ArrayList<ExerciseData> exerciseDatas) {
        this.exerciseDatas = exerciseDatas;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIntroText(String introText) {
        this.introText = introText;
    }

    public void setShortBlurb(String shortBlurb) {
        this.shortBlurb = shortBlurb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }
}
