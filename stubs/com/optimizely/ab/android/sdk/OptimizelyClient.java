// Stand-in for the Optimizely Android SDK (not served here).
package com.optimizely.ab.android.sdk;

import java.util.ArrayList;
import java.util.List;

public class OptimizelyClient {
    private final List<String> trackedEvents = new ArrayList<>();

    public Boolean isFeatureEnabled(String featureKey, String userId) {
        return false;
    }

    public Boolean getFeatureVariableBoolean(String featureKey, String variableKey, String userId) {
        return null;
    }

    public Integer getFeatureVariableInteger(String featureKey, String variableKey, String userId) {
        return null;
    }

    public synchronized void track(String eventName, String userId) {
        trackedEvents.add(eventName);
    }
}
