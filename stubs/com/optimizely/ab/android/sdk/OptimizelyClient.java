// Stand-in for the Optimizely Android SDK (not served here). With no datafile, every feature is off
// and every variable unset; only a test's own call (enableFeature) turns a feature on.
package com.optimizely.ab.android.sdk;

import java.util.HashMap;
import java.util.Map;

public class OptimizelyClient {
    private final Map<String, Map<String, Object>> enabledFeatures = new HashMap<>();

    /** What a datafile would say: the feature is on for every user, with these variables. */
    public synchronized void enableFeature(String featureKey, Map<String, Object> variables) {
        enabledFeatures.put(featureKey, variables);
    }

    public synchronized Boolean isFeatureEnabled(String featureKey, String userId) {
        return enabledFeatures.containsKey(featureKey);
    }

    public synchronized Boolean getFeatureVariableBoolean(String featureKey, String variableKey, String userId) {
        return (Boolean) enabledFeatures.getOrDefault(featureKey, Map.of()).get(variableKey);
    }

    public synchronized Integer getFeatureVariableInteger(String featureKey, String variableKey, String userId) {
        return (Integer) enabledFeatures.getOrDefault(featureKey, Map.of()).get(variableKey);
    }

    /**
     * Does nothing here; the SDK sends a conversion event for it.
     */
    public void track(String eventName, String userId) {
    }
}
