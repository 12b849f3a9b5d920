/*
 * Gson maps the capitalised JSON keys to the upgrade flags; if Description is missing, reading it
 * throws.
 */
package com.elrerel.model

import com.google.gson.annotations.SerializedName

class VersionCheckUpdate {
    @SerializedName("UpgradeNeeded")
    var upgradeNeeded: Boolean = false

    @SerializedName("Forced")
    var forced: Boolean = false

    @SerializedName("Description")
    lateinit var description: String
}
