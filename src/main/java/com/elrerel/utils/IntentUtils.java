package com.elrerel.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public abstract class IntentUtils {

    /**
     * Uses strArr[0] as the mailto target, so an empty array throws
     * ArrayIndexOutOfBoundsException, which the generic catch turns into the toast.
     */
    private static void startEmailChooser(Context context, String[] strArr, String subject, String text) {
        try {
            Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", strArr[0], null));
            intent.putExtra("android.intent.extra.EMAIL", strArr);
            intent.putExtra("android.intent.extra.SUBJECT", subject);
            intent.putExtra("android.intent.extra.TEXT", text);
            context.startActivity(Intent.createChooser(intent, "Pick Mail App..."));
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(context, "There are no email App installed.", Toast.LENGTH_SHORT).show();
        } catch (Exception unused2) {
            Toast.makeText(context, "There are no email App installed.", Toast.LENGTH_SHORT).show();
        }
    }

    public static Intent createBrowseIntent(String url) {
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            url = "http://" + url;
        }
        return new Intent("android.intent.action.VIEW", Uri.parse(url));
    }

    public static void sendEmail(Context context, String[] recipient, String subject, String str) {
        // Falls back to a generic mail chooser when the preferred mail app cannot be used
        if (!EmailIntentHelper.sendGmail(context, recipient, subject, str)) {
            startEmailChooser(context, recipient, subject, str);
        }
    }

    /**
     * The second argument is the chooser title.
     */
    public static Intent createShareTextIntent(String text, String str) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", text);
        intent.setType("text/plain");
        return Intent.createChooser(intent, str);
    }
}
