/*
 * Gson fills commandType from "CommandType" and data from "Data", and the setters let a caller
 * build the object before serializing it; neither value is checked.
 */
package com.elrerel.model.recordings;

import com.google.gson.annotations.SerializedName;

/**
 * Data class for SetTitle
 */
public class SetTitle {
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
