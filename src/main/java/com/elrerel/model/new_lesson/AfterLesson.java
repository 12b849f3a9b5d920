/*
 * Describes one lesson entry by its ID, image string and title, read from the capitalised JSON
 * keys "ID", "Img" and "Title". LessonChoice uses this type both on its own and in a list.
 */
package com.elrerel.model.new_lesson;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AfterLesson implements Serializable
{
    /**
     * Integer, not int, so a missing "ID" key stays null.
     */
    @SerializedName("ID")
    private Integer id;

    @SerializedName("Img")
    private String img;

    @SerializedName("Title")
    private String title;

    public final Integer getId() {
        return this.id;
    }

    public final String getImg() {
        return this.img;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setImg(String img) {
        this.img = img;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
