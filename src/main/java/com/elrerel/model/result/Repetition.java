/*
 * Records repetition feedback parsed by Gson: a count of affected sentences and the list of
 * repeated words.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class Repetition implements Serializable {
    /**
     * A boxed Integer, so it is null rather than 0 when the key is missing, and unboxing it then
     * throws a NullPointerException.
     */
    @SerializedName("affectedSentences")
    private Integer affectedSentences;
    @SerializedName("repeatedWords")
    private ArrayList<String> repeatedWords;

    public final Integer getAffectedSentences() {
        return this.affectedSentences;
    }

    public final ArrayList<String> getRepeatedWords() {
        return this.repeatedWords;
    }

    public final void setAffectedSentences(final Integer affectedSentences) {
        this.affectedSentences = affectedSentences;
    }

    public final void setRepeatedWords(final ArrayList<String> repeatedWords) {
        this.repeatedWords = repeatedWords;
    }
}
