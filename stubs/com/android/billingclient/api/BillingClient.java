// Stand-in for Play Billing (not served here). There is no store here: it connects, knows the
// products listed in products.properties beside it and those a test registers (with their prices),
// and answers every purchase unpaid (BILLING_UNAVAILABLE, no purchase), so nothing is unlocked through it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String SUBS = "subs";
        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }

    /** The store's products: each SKU with its price. */
    private static final Properties PRICES = new Properties();

    static {
        try (InputStream in = BillingClient.class.getResourceAsStream("products.properties")) {
            if (in == null) throw new IllegalStateException("com/android/billingclient/api/products.properties is not on the class path");
            PRICES.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** A test's own call: the store lists this subscription at this price. */
    public static synchronized void registerProduct(String sku, String price) {
        PRICES.setProperty(sku, price);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * This always reports OK on the main thread without binding to any Play service, so
     * onBillingServiceDisconnected is never called.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        connected = true;
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void endConnection() {
        connected = false;
    }

    public boolean isReady() {
        return connected;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (String sku : params.getSkusList()) {
                if (PRICES.containsKey(sku)) found.add(new SkuDetails(sku, PRICES.getProperty(sku)));
            }
        }
        int code = found.isEmpty() ? BillingResponseCode.ITEM_UNAVAILABLE : BillingResponseCode.OK;
        main.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(code), found));
    }

    /**
     * No purchase screen is shown and both arguments are ignored.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult unpaid = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
        main.post(() -> {
            if (listener != null) listener.onPurchasesUpdated(unpaid, null);
        });
        return unpaid;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This builds even when no listener was set or enablePendingPurchases was not called,
         * where the library's build throws.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
