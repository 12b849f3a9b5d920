/*
 * Carries one string that Gson reads from and writes to the JSON key "CommandType"; any other keys
 * in the JSON are ignored.
 */
package com.elrerel.model.recordings;

import com.google.gson.annotations.SerializedName;

/**
 * Data class for FinishStream
 */
public class FinishStream {
    @SerializedName("CommandType")
    private String commandType;

    public String getCommandType() {
        return commandType;
    }

    public void setCommandType(String commandType) {
        this.commandType = commandType;
    }
}
