/*
 * Reports through a single shared instance whether the device has a usable network. It uses the
 * capabilities API on Android Q and later and the older NetworkInfo check below that.
 */
package com.elrerel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.Nullable;

public final class NetworkUtils {

    public static final NetworkUtils instance = new NetworkUtils();

    private NetworkUtils() {
    }

    public final boolean isNetworkAvailable(@Nullable final Context context) {
        // A null context, or a service that is not a ConnectivityManager, leaves the result false.
        Object systemService = context != null ? context.getSystemService(Context.CONNECTIVITY_SERVICE) : null;
        ConnectivityManager connectivityManager =
                systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
        boolean available = false;
        if (connectivityManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork == null) return false;
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (networkCapabilities == null) return false;
                // Counts as available with validated internet, or simply on Wi-Fi, Ethernet or
                // cellular transport, so a connected Wi-Fi without internet still returns true.
                available = (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) || (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            } else {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                available = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            }
        }
        return available;
    }
}
