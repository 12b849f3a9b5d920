/*
 * Gson-mapped pair of a word and its count, read from the keys "word" and "count".
 */
package com.elrerel.model.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Words implements Serializable {

    /**
     * count is a primitive int and reads as 0 when its key is absent, while word stays null.
     */
    @SerializedName("count")
    private int count;

    @SerializedName("word")
    private String word;

    public final int getCount() {
        return this.count;
    }

    public final String getWord() {
        return this.word;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setWord(String word) {
        this.word = word;
    }
}
