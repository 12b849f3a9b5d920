/*
 * Holds one leaderboard: its title, tool-tip text and the Rankings read from the nested "rankings"
 * object, with keys mapped by Gson's SerializedName annotations.
 */
package com.elrerel.model.leaderboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class LeaderBoards implements Serializable
{
    @SerializedName("rankings")
    private Rankings rankings;

    @SerializedName("title")
    private String title;

    @SerializedName("toolTip")
    private String toolTip;

    /**
     * Returns null when the JSON had no "rankings" key, since the field has no initializer.
     */
    public final Rankings getRankings() {
        return this.rankings;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getToolTip() {
        return this.toolTip;
    }

    public final void setRankings(Rankings rankings) {
        this.rankings = rankings;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setToolTip(String toolTip) {
        this.toolTip = toolTip;
    }
}
