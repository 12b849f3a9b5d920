/*
 * Holds a Gson-mapped pair of a statements string and an audio map from string keys to lists of
 * floats, read and written through plain getters and setters.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public final class FeedbackStatementsAudio implements Serializable {
    @SerializedName("audio")
    private Map<String, ? extends List<Float>> audio;
    @SerializedName("statements")
    private String statements;

    /**
     * Returns the stored map itself, cast from the wildcard type so callers get List<Float>
     * values, without making a copy.
     */
    public final Map<String, List<Float>> getAudio() {
        return (Map<String, List<Float>>) this.audio;
    }

    public final String getStatements() {
        return this.statements;
    }

    public final void setAudio(final Map<String, ? extends List<Float>> audio) {
        this.audio = audio;
    }

    public final void setStatements(final String statements) {
        this.statements = statements;
    }
}
