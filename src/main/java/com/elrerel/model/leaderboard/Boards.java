/*
 * Wraps the JSON key "boards" as a list of LeaderBoards, which Gson fills by reflection. The
 * getter and setter hand out and store that same list reference.
 */
package com.elrerel.model.leaderboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class Boards implements Serializable
{
    @SerializedName("boards")
    private ArrayList<LeaderBoards> leaderBoards;

    public final ArrayList<LeaderBoards> getLeaderBoards() {
        return this.leaderBoards;
    }

    public final void setLeaderBoards(ArrayList<LeaderBoards> leaderBoards) {
        this.leaderBoards = leaderBoards;
    }
}
