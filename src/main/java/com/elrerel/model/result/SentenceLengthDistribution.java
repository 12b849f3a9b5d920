/*
 * Describes sentence-length statistics taken from parsed JSON: an average length plus two integer
 * lists, scale and values.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class SentenceLengthDistribution implements Serializable {
    @SerializedName("averageLength")
    private Integer averageLength;
    /**
     * Scale and values are separate lists, and no code here keeps them the same size, so a caller
     * that reads them position by position must check both sizes.
     */
    @SerializedName("scale")
    private ArrayList<Integer> scale;
    @SerializedName("values")
    private ArrayList<Integer> values;

    public final Integer getAverageLength() {
        return this.averageLength;
    }

    public final ArrayList<Integer> getScale() {
        return this.scale;
    }

    public final ArrayList<Integer> getValues() {
        return this.values;
    }

    public final void setAverageLength(final Integer averageLength) {
        this.averageLength = averageLength;
    }

    public final void setScale(final ArrayList<Integer> scale) {
        this.scale = scale;
    }

    public final void setValues(final ArrayList<Integer> values) {
        this.values = values;
    }
}
