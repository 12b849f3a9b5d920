// Stand-in for Play services' API errors (not served here): an error the user can resolve on a
// screen that the given intent opens.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public class ResolvableApiException extends ApiException {
    public static final int RESOLUTION_REQUIRED = 6;

    private final Intent resolution;

    public ResolvableApiException(Intent resolution, String message) {
        super(RESOLUTION_REQUIRED, message);
        this.resolution = resolution;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // Play services starts a PendingIntent's sender instead.
        activity.startActivityForResult(resolution, requestCode);
    }
}
