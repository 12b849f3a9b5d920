package com.elrerel.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the Gmail app's composer, filled in.
 */
public final class EmailIntentHelper {

    private static final String GMAIL_PACKAGE = "com.google.android.gm";

    private EmailIntentHelper() {
    }

    /**
     * Returns false when Gmail isn't there to take it, so the caller can offer another mail app.
     */
    public static boolean sendGmail(Context context, String[] recipient, String subject, String text) {
        // ACTION_SENDTO with a bare mailto: URI matches only mail handlers; the addresses travel
        // in EXTRA_EMAIL, not in the URI.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.setPackage(GMAIL_PACKAGE);
        intent.putExtra(Intent.EXTRA_EMAIL, recipient);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Without this check, a device with no Gmail would start nothing. The caller gets false
        // instead.
        if (intent.resolveActivity(context.getPackageManager()) == null) return false;
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // Gmail can still go away between the check and the start, so the exception also means
            // false.
            return false;
        }
    }
}
