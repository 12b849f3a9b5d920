/*
 * Holds a script as parsed by Gson from capitalized keys: text data, an ID, a title and a time
 * limit, exposed through plain getters and setters.
 */
package com.elrerel.model.script;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Script implements Serializable {
    @SerializedName("Data")
    private String data;
    @SerializedName("ID")
    private String id;
    /**
     * A primitive int, so a missing TimeLimit reads as 0, and this class does not fix its unit.
     */
    @SerializedName("TimeLimit")
    private int timeLimit;
    @SerializedName("Title")
    private String title;

    public String getData() {
        return this.data;
    }

    public String getId() {
        return this.id;
    }

    public int getTimeLimit() {
        return this.timeLimit;
    }

    public String getTitle() {
        return this.title;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
