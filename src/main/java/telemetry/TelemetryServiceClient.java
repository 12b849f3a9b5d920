/*
 * Describes how to bind to the remote telemetry service: the descriptor and start-action strings
 * identify it, buildExtras sends the TelemetryOptions as a Bundle, and createServiceInterface
 * turns the returned binder into a TelemetryService. TelemetryCallback later casts getService() to
 * TelemetryService, so that return type must stay in step with the callback.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import client.BoundServiceClient;
import client.ClientSettings;
import client.TelemetryOptions;

import feature.Feature;

import featureset.ClientFeatures;

import remote.ConnectionCallbacks;
import remote.ConnectionFailedListener;

public final class TelemetryServiceClient extends BoundServiceClient {
    private final TelemetryOptions settings;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryOptions settings, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionListener);
        this.settings = settings;
    }

    @Override
    protected final Bundle buildExtras() {
        // The options reach the service only through this Bundle.
        return this.settings.toBundle();
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final boolean shouldUseRemoteService() {
        // Returning true binds to the service in another process rather than running it locally.
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        TelemetryService service;
        // A null binder yields a null service instead of throwing.
        if (binder == null) {
           service = null;
        } else {
            // queryLocalInterface returns the object directly when the service lives in the same
            // process. Otherwise the binder is wrapped in a new TelemetryService proxy.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
           service = localInterface instanceof TelemetryService ? (TelemetryService)localInterface : new TelemetryService(binder);
        }

        return service;
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        // Requires every feature listed in ClientFeatures.all before the client is used.
        return ClientFeatures.all;
    }
}
