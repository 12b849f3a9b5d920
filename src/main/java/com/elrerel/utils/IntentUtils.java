/*
 * Builds or starts Intents for browsing, sharing text and sending email. sendEmail tries the
 * helper first and opens a generic mail chooser only when that returns false, and the chooser path
 * catches launch failures and shows a toast instead of crashing.
 */
package com.elrerel.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public abstract class IntentUtils {

    /**
     * Uses recipients[0] as the mailto target, so an empty array throws
     * ArrayIndexOutOfBoundsException, which the generic catch turns into the toast.
     */
    private static void startEmailChooser(Context context, String[] recipients, String subject, String text) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", recipients[0], null));
            intent.putExtra(Intent.EXTRA_EMAIL, recipients);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            context.startActivity(Intent.createChooser(intent, "Pick Mail App..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "There are no email App installed.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, "There are no email App installed.", Toast.LENGTH_SHORT).show();
        }
    }

    public static Intent createBrowseIntent(String url) {
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            url = "http://" + url;
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public static void sendEmail(Context context, String[] recipient, String subject, String text) {
        // Falls back to a generic mail chooser when the preferred mail app cannot be used
        if (!EmailIntentHelper.sendGmail(context, recipient, subject, text)) {
            startEmailChooser(context, recipient, subject, text);
        }
    }

    /**
     * Returns a chooser wrapping a plain-text send Intent; the caller starts it, and nothing here
     * checks that any app can handle it.
     */
    public static Intent createShareTextIntent(String text, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        return Intent.createChooser(intent, chooserTitle);
    }
}
