/*
 * Gson-mapped check of a result response: a ResultMsg and a flag read from the key "Final".
 */
package com.elrerel.model.record;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The field named result is bound to the JSON key "Results".
 */
public final class ResultResponseCheck implements Serializable {

    @SerializedName("Results")
    private ResultMsg result;

    /**
     * A primitive boolean, so it reads false when "Final" is missing.
     */
    @SerializedName("Final")
    private boolean isFinal;

    public final ResultMsg getResult() {
        return this.result;
    }

    public final boolean isFinal() {
        return this.isFinal;
    }

    public final void setFinal(boolean isFinal) {
        this.isFinal = isFinal;
    }

    public final void setResult(ResultMsg msg) {
        this.result = msg;
    }
}
