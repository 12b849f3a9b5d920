/*
 * Holds three strings about the device's network: connection type, mobile network type and signal.
 * It has no Gson annotations, so if it is serialized the field names become the JSON keys. Each
 * field is null until its setter runs.
 */
package com.elrerel.model;

public final class NetworkConnection {

    private String connectionType;
    private String mobileNetworkType;
    private String signal;

    public final String getConnectionType() {
        return this.connectionType;
    }

    public final String getMobileNetworkType() {
        return this.mobileNetworkType;
    }

    public final String getSignal() {
        return this.signal;
    }

    public final void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public final void setMobileNetworkType(String mobileNetworkType) {
        this.mobileNetworkType = mobileNetworkType;
    }

    public final void setSignal(String signal) {
        this.signal = signal;
    }
}
