/*
 * Pairs a command-type string with a data string, both bound by Gson to the capitalized JSON keys
 * "CommandType" and "Data"; each stays null when its key is absent.
 */
package com.elrerel.model.recordings;

import com.google.gson.annotations.SerializedName;

/**
 * Data class for SetPublicSession
 */
public class SetPublicSession {
    @SerializedName("CommandType")
    private String commandType;
    @SerializedName("Data")
    private String data;

    public String getCommandType() {
        return commandType;
    }

    public String getData() {
        return data;
    }

    public void setCommandType(String commandType) {
        this.commandType = commandType;
    }

    public void setData(String data) {
        this.data = data;
    }
}
