/*
 * Stores a user-closed flag and the date of that closing as an unparsed String. Unlike the other
 * models here, its fields carry no SerializedName keys.
 */
package com.elrerel.model.new_lesson;

import java.io.Serializable;

public final class DailyActivityEvent implements Serializable
{
    private boolean isUserClosed;
    private String userClosedDate;

    public final String getUserClosedDate() {
        return this.userClosedDate;
    }

    public final boolean isUserClosed() {
        return this.isUserClosed;
    }

    public final void setUserClosed(boolean isUserClosed) {
        this.isUserClosed = isUserClosed;
    }

    public final void setUserClosedDate(String userClosedDate) {
        this.userClosedDate = userClosedDate;
    }
}
