/*
 * Immutable error with a type, a message and an ID, all set once by the constructor.
 */
package com.elrerel.model.record;

public final class Error {

    private final String ErrorID;

    private final String Message;

    private final String Type;

    /**
     * Arguments come in the order type, message, errorID, and a swap of two strings still
     * compiles, so callers must keep this order.
     */
    public Error(String type, String message, String errorID) {
        this.Type = type;
        this.Message = message;
        this.ErrorID = errorID;
    }

    public final String getErrorID() {
        return this.ErrorID;
    }

    public final String getMessage() {
        return this.Message;
    }

    public final String getType() {
        return this.Type;
    }
}
