/*
 * Holds two counts, completed and total, both primitive ints that default to 0 when absent.
 * Nothing relates them, so completed / total in integer division throws ArithmeticException when
 * total is 0.
 */
package com.elrerel.model.journey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class NextJourneyProgress implements Serializable {

    @SerializedName("completed")
    private int completed;
    @SerializedName("total")
    private int total;

    public final int getCompleted() {
        return completed;
    }

    public final int getTotal() {
        return total;
    }

    public final void setCompleted(int completed) {
        this.completed = completed;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
