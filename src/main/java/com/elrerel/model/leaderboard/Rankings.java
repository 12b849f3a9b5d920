/*
 * Pairs a list of Users, read from "users", with a highlighted index read from "highlightedIndex".
 */
package com.elrerel.model.leaderboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class Rankings implements Serializable
{
    /**
     * Boxed Integer, so an absent key leaves null instead of 0, and unboxing it into an int
     * without a check throws NullPointerException.
     */
    @SerializedName("highlightedIndex")
    private Integer highlightedIndex;

    @SerializedName("users")
    private ArrayList<Users> users;

    public final Integer getHighlightedIndex() {
        return this.highlightedIndex;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public final ArrayList<Users> getUsers() {
        return this.users;
    }

    public final void setHighlightedIndex(Integer highlightedIndex) {
        this.highlightedIndex = highlightedIndex;
    }

    public final void setUsers(ArrayList<Users> users) {
        this.users = users;
    }
}
