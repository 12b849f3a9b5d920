/*
 * Sends TelemetryData through a GoogleApi connection. The static block pairs a fresh client key
 * with TelemetryClientFactory in one Api object, and the constructor registers with that Api.
 * submit wraps the data in a TelemetryCallback, marks it as needing the telemetry feature, and
 * hands the built call back as the returned Task.
 */
package telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;

import client.TelemetryData;
import client.TelemetryLogger;
import client.TelemetryOptions;

import featureset.ClientFeatures;

import tasks.Task;

public final class TelemetryClient extends GoogleApi implements TelemetryLogger {
    private static final Api.ClientKey clientKey;
    private static final Api.AbstractClientBuilder clientBuilder;
    private static final Api telemetryApi;
    public static final int version = 0;

    static  {
        clientKey = new Api.ClientKey();
        clientBuilder = new TelemetryClientFactory();


        telemetryApi = new Api("ClientTelemetry.API", clientBuilder, clientKey);
    }

    public TelemetryClient(Context context, TelemetryOptions options) {
        super(context, telemetryApi, options, GoogleApi.Settings.DEFAULT_SETTINGS);

    }

    @Override
    public final Task submit(TelemetryData request) {
        TaskApiCall.Builder builder = TaskApiCall.builder();

        builder.setFeatures(ClientFeatures.telemetry);
        // Automatic resolution of a missing telemetry feature is turned off for this call.
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new TelemetryCallback(request));
        return this.e(builder.build());
    }
}
