/*
 * Marks one span of a transcript by a start index and an end index, both primitive ints read and
 * written by Gson.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class TranscriptSegments implements Serializable {
    /**
     * Both indexes default to 0 when their keys are absent, and this class does not say whether
     * endIndex is inclusive.
     */
    @SerializedName("endIndex")
    private int endIndex;
    @SerializedName("startIndex")
    private int startIndex;

    public final int getEndIndex() {
        return this.endIndex;
    }

    public final int getStartIndex() {
        return this.startIndex;
    }

    public final void setEndIndex(final int endIndex) {
        this.endIndex = endIndex;
    }

    public final void setStartIndex(final int startIndex) {
        this.startIndex = startIndex;
    }
}
