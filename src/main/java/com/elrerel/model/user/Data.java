/*
 * Wraps the user object found under the key me together with a new-user flag, as deserialized by
 * Gson.
 */
package com.elrerel.model.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Data implements Serializable
{
    /**
     * A primitive boolean, so a JSON body without newUser reads as false.
     */
    @SerializedName("newUser")
    private boolean isNewUser;

    @SerializedName("me")
    private UserData userData;

    public final UserData getUserData()
    {
        return userData;
    }

    public final boolean isNewUser()
    {
        return isNewUser;
    }

    public final void setNewUser(boolean newUser)
    {
        isNewUser = newUser;
    }

    public final void setUserData(UserData userData)
    {
        this.userData = userData;
    }
}
