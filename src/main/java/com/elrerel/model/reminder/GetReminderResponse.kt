/*
 * Gson maps the JSON keys below. A missing flag stays false and a missing text stays null.
 */
package com.elrerel.model.reminder

import com.google.gson.annotations.SerializedName

/** The stored reminder, with the same keys as Reminder. */
class GetReminderResponse {
    @SerializedName("Uid") var uid: String? = null
    @SerializedName("NotificationToken") var notificationToken: String? = null
    /**
     * The only lowercase key here. If it is absent, the reminder reads as disabled.
     */
    @SerializedName("enabled") var enabled: Boolean = false
    @SerializedName("Time") var time: String? = null
    @SerializedName("Timezone") var timeZone: String? = null
    /**
     * One flag per weekday, Mon to Sun, each true when the reminder fires that day.
     */
    @SerializedName("Mon") var isMon: Boolean = false
    @SerializedName("Tue") var isTue: Boolean = false
    @SerializedName("Wed") var isWed: Boolean = false
    @SerializedName("Thu") var isThu: Boolean = false
    @SerializedName("Fri") var isFri: Boolean = false
    @SerializedName("Sat") var isSat: Boolean = false
    @SerializedName("Sun") var isSun: Boolean = false
}
