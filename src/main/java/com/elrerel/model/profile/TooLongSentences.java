/*
 * Gson-mapped count of affected recordings, read from the key "recordingsAffected".
 */
package com.elrerel.model.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class TooLongSentences implements Serializable {

    /**
     * A primitive int, so a missing key leaves it at 0 instead of null.
     */
    @SerializedName("recordingsAffected")
    private int recordingsAffected;

    public final int getRecordingsAffected() {
        return this.recordingsAffected;
    }

    public final void setRecordingsAffected(int recordingsAffected) {
        this.recordingsAffected = recordingsAffected;
    }
}
