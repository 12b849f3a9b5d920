/*
 * Holds one leaderboard entry as two strings, a name and a score.
 */
package com.elrerel.model.leaderboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Users implements Serializable
{
    @SerializedName("name")
    private String name;

    /**
     * Kept as text, so ordering by it compares characters, and "10" sorts before "9".
     */
    @SerializedName("score")
    private String score;

    public final String getName() {
        return this.name;
    }

    public final String getScore() {
        return this.score;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setScore(String score) {
        this.score = score;
    }
}
