// Stand-in for the Amplitude Android SDK (not served here): keeps the user, the properties and the
// events in memory and sends nothing.
package com.amplitude.api;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Amplitude {
    private static final Amplitude INSTANCE = new Amplitude();

    private String userId;
    private String deviceId = UUID.randomUUID().toString();
    private final JSONObject userProperties = new JSONObject();
    private final List<String> events = new ArrayList<>();

    public static Amplitude getInstance() {
        return INSTANCE;
    }

    public Amplitude initialize(Context context, String apiKey) {
        return this;
    }

    public Amplitude enableForegroundTracking(Application application) {
        return this;
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized void setUserProperties(JSONObject properties) {
        for (java.util.Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                userProperties.put(key, properties.get(key));
            } catch (org.json.JSONException ignored) {
            }
        }
    }

    /**
     * Keeps only the event type and drops the properties, where the Amplitude SDK queues each
     * event with its properties and uploads it.
     */
    public synchronized void logEvent(String eventType, JSONObject eventProperties) {
        events.add(eventType);
    }

    public synchronized void regenerateDeviceId() {
        deviceId = UUID.randomUUID().toString();
    }
}
