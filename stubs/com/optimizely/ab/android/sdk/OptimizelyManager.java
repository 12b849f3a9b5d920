// Stand-in for the Optimizely Android SDK (not served here). With no datafile to download, every
// feature is off and every variable unset, as the SDK answers before a datafile arrives.
package com.optimizely.ab.android.sdk;

import android.content.Context;

public class OptimizelyManager {
    private final OptimizelyClient client = new OptimizelyClient();

    public static Builder builder() {
        return new Builder();
    }

    public OptimizelyClient getOptimizely() {
        return client;
    }

    public static class Builder {
        public OptimizelyManager build(Context context) {
            return new OptimizelyManager();
        }
    }
}
