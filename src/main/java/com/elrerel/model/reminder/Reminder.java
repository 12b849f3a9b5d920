/*
 * Holds one reminder's settings as Gson-mapped fields: a notification token, a time string and a
 * timezone string, a uid, an enabled flag and seven day flags keyed "Sun" through "Sat". Every
 * field has a plain getter and setter with no validation, so all values are stored exactly as
 * given. Gson matches key names case-sensitively, and this class mixes capitalized keys with the
 * lowercase "enabled".
 */
package com.elrerel.model.reminder;

import com.google.gson.annotations.SerializedName;

/**
 * Data class for reminder
 */
public class Reminder {
    @SerializedName("NotificationToken")
    private String notificationToken;

    /**
     * Kept as text; nothing here parses it or checks it against timeZone.
     */
    @SerializedName("Time")
    private String time;

    @SerializedName("Timezone")
    private String timeZone;

    @SerializedName("Uid")
    private String uid;

    /**
     * Lowercase key, unlike every other key in this class; changing it to "Enabled" would change
     * the JSON this class reads and writes.
     */
    @SerializedName("enabled")
    private boolean enabled;

    /**
     * The seven day flags are independent primitive booleans, so any day key missing from the JSON
     * reads as false, and nothing requires at least one day to be true.
     */
    @SerializedName("Sun")
    private boolean sun;

    @SerializedName("Mon")
    private boolean mon;

    @SerializedName("Tue")
    private boolean tue;

    @SerializedName("Wed")
    private boolean wed;

    @SerializedName("Thu")
    private boolean thu;

    @SerializedName("Fri")
    private boolean fri;

    @SerializedName("Sat")
    private boolean sat;


    public String getNotificationToken() {
        return notificationToken;
    }

    public String getTime() {
        return time;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getUid() {
        return uid;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFri() {
        return fri;
    }

    public boolean isMon() {
        return mon;
    }

    public boolean isSat() {
        return sat;
    }

    public boolean isSun() {
        return sun;
    }

    public boolean isThu() {
        return thu;
    }

    public boolean isTue() {
        return tue;
    }

    public boolean isWed() {
        return wed;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFri(boolean fri) {
        this.fri = fri;
    }

    public void setMon(boolean mon) {
        this.mon = mon;
    }

    public void setNotificationToken(String notificationToken) {
        this.notificationToken = notificationToken;
    }

    public void setSat(boolean sat) {
        this.sat = sat;
    }

    public void setSun(boolean sun) {
        this.sun = sun;
    }

    public void setThu(boolean thu) {
        this.thu = thu;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTue(boolean tue) {
        this.tue = tue;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWed(boolean wed) {
        this.wed = wed;
    }
}
