/*
 * Pairs a float range value with a totalPossible integer, both boxed so that either may be null
 * when its JSON key is absent.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Range implements Serializable {
    @SerializedName("range")
    private Float range;
    /**
     * Held as an Integer while range is a Float, and no code in this class relates the two values.
     */
    @SerializedName("totalPossible")
    private Integer totalPossible;

    public final Float getRange() {
        return this.range;
    }

    public final Integer getTotalPossible() {
        return this.totalPossible;
    }

    public final void setRange(final Float range) {
        this.range = range;
    }

    public final void setTotalPossible(final Integer totalPossible) {
        this.totalPossible = totalPossible;
    }
}
