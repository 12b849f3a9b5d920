package com.elrerel.utils;

import android.os.Build;

public abstract class PendingIntentFlags {

    // FLAG_UPDATE_CURRENT | FLAG_MUTABLE on API 31+, FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE below
    public static final int getPendingIntentFlags() {
        int myVersion = Build.VERSION.SDK_INT;
        return myVersion >= 31 ? 167772160 : 201326592;
    }
}
