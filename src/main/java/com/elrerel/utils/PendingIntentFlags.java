/*
 * Picks one PendingIntent flag set by API level, so callers share a single choice of flags.
 */
package com.elrerel.utils;

import android.app.PendingIntent;
import android.os.Build;

public abstract class PendingIntentFlags {

    // FLAG_UPDATE_CURRENT | FLAG_MUTABLE on API 31+, FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE below
    public static final int getPendingIntentFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }
}
