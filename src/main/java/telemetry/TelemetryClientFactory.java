/*
 * Builds the connection client for the telemetry Api. The options object is cast to
 * TelemetryOptions, so the options given to TelemetryClient must be of that type or the cast
 * throws ClassCastException.
 */
package telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import client.ClientSettings;
import client.TelemetryOptions;

import remote.ConnectionCallbacks;
import remote.ConnectionFailedListener;

final class TelemetryClientFactory extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionListener) {
        return new TelemetryServiceClient(context, looper, clientSettings, (TelemetryOptions)options, connectionCallbacks, connectionListener);
    }
}
