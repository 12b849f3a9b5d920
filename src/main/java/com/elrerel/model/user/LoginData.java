/*
 * Outer Gson envelope whose single data key holds the Data object with the user and the new-user
 * flag.
 */
package com.elrerel.model.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class LoginData implements Serializable
{
    @SerializedName("data")
    private Data data;

    public final Data getData()
    {
        return data;
    }

    public final void setData(Data data)
    {
        this.data = data;
    }
}
