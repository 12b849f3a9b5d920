// Stand-in for the Smartlook session-recording SDK (not served here): keeps the user and the
// custom events in memory and records and sends nothing.
package com.smartlook.sdk.smartlook;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Smartlook {
    private static String userIdentifier;
    private static boolean recording;
    private static final List<String> events = new ArrayList<>();

    private Smartlook() {
    }

    /** Marks the session as recorded; the stand-in captures nothing. */
    public static synchronized void startRecording() {
        recording = true;
    }

    public static synchronized void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static synchronized void trackCustomEvent(String name) {
        events.add(name);
    }

    public static synchronized void trackCustomEvent(String name, JSONObject properties) {
        events.add(name);
    }
}
