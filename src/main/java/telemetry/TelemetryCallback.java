/*
 * Runs one telemetry submission once the service client is connected: it logs the stored
 * TelemetryData through the service interface, then completes the caller's task with a null
 * result.
 */
package telemetry;

import client.TelemetryData;

import remote.RemoteCall;

import tasks.TaskCompletionSource;

public final class TelemetryCallback implements RemoteCall {
        public final TelemetryData request;

        public TelemetryCallback(TelemetryData request) {
            this.request = request;

        }

        @Override
        public final void accept(Object client, Object completer) {
            ((TelemetryService)((TelemetryServiceClient)client).getService()).log(request);
            ((TaskCompletionSource)completer).setResult(null);
        }
    }
