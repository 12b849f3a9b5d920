/*
 * Holds an error body that Gson parses from the keys ErrorID and Error. It also holds a
 * responseCode that has no annotation and is set separately through its setter.
 */
package com.elrerel.model.error;

import com.google.gson.annotations.SerializedName;

public final class ErrorData {

    @SerializedName("ErrorID")
    private String errorID;
    @SerializedName("Error")
    private String error;
    /**
     * Stays 0 unless setResponseCode is called.
     */
    private int responseCode;

    public final String getError() {
        return this.error;
    }

    public final String getErrorID() {
        return this.errorID;
    }

    public final int getResponseCode() {
        return this.responseCode;
    }

    public final void setError(String error) {
        this.error = error;
    }

    public final void setErrorID(String errorID) {
        this.errorID = errorID;
    }

    public final void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
