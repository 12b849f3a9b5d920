/*
 * Holds one final Error string, which the constructor sets to empty text.
 */
package com.elrerel.model.record;

import java.io.Serializable;

public final class ResultMsg implements Serializable {

    private final String Error;

    public ResultMsg() {
        this.Error = "";
    }

    public final String getError() {
        return this.Error;
    }
}
