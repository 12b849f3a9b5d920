/*
 * Gathers static helpers for device and user details: HTML parsing with a drawable image getter,
 * country code, Android ID, device name, the stored user's email and first name, keyboard hiding,
 * and foreground and Bluetooth headset checks. User details come from the UserData that
 * AppPreferences keeps under userDataKey, with string resources as fallbacks. dpToPx and
 * capitalize are instance methods reached through the singleton; getInstance also records the
 * context dpToPx reads, so it must run before dpToPx.
 */
package com.elrerel.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.elrerel.R;
import com.elrerel.model.user.UserData;

import java.util.List;

@SuppressWarnings({"JavaDoc", "unused", "UnusedReturnValue", "WeakerAccess"})
public class GeneralUtils {

    private static Context appContext;

    // Android N added a flags argument to Html.fromHtml; both branches parse in legacy mode with
    // the same image getter and no tag handler.
    public static Spanned fromHtml(String html) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html,
                    Html.FROM_HTML_MODE_LEGACY,
                    new DrawableImageGetter(),
                    null);
        } else {
            result = Html.fromHtml(html,
                    new DrawableImageGetter(),
                    null);
        }
        return result;
    }

    public static int getVersionCode() {
        return 110;
    }

    public static String getVersionName() {
        return "3.25.0";
    }

    //      SINGLETON
    private static GeneralUtils instance;

    private GeneralUtils() {
    }

    // Uses the network's country code in upper case; when that is empty, for example with no
    // cellular network, it falls back to the country of the first configured locale.
    public static String getCountryCode(Activity activity) {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = tm.getNetworkCountryIso().toUpperCase();
        if(countryCode.isEmpty()){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                countryCode = activity.getResources().getConfiguration().getLocales().get(0).getCountry();
            } else {
                countryCode = activity.getResources().getConfiguration().locale.getCountry();
            }
        }
        return countryCode;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Activity activity) {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        return manufacturer + " " + model;
    }

    // Falls back to the email_str string resource when no user data or email is stored.
    public static String getUserEmail(Context context) {
        UserData userData = AppPreferences.getInstance(context)
                .getObject(AppKeys.userDataKey, UserData.class);
        if (userData != null && userData.getEmail() != null) {
            return userData.getEmail();
        }
        return context.getString(R.string.email_str);
    }

    // For a name with spaces the first word is returned if shorter than 13 characters, so Sam Lee
    // gives Sam while a 14-letter first word gives the profile string; a name of only spaces
    // splits to an empty array and also gives profile. A name without spaces is returned whole at
    // any length, and no stored name gives the name string.
    public static String getUserFirstName(Context context) {
        UserData userData = AppPreferences.getInstance(context)
                .getObject(AppKeys.userDataKey, UserData.class);
        if (userData != null && userData.getName() != null) {
            String name = userData.getName();
            if (name.contains(" ")) {
                String[] nameArr = name.split(" ");
                if (nameArr.length > 0 && nameArr[0].length() < 13) {
                    return nameArr[0];
                } else {
                    return context.getString(R.string.profile);
                }
            } else {
                return name;
            }
        } else {
            return context.getString(R.string.name);
        }
    }

    // Overwrites appContext on every call, so dpToPx uses the latest context passed here.
    public static GeneralUtils getInstance(Context context) {
        if (instance == null)
            instance = new GeneralUtils();
        appContext = context;
        return instance;
    }

    /**
     * Hide the keyboard irrespective of whether it is currently being shown
     *
     * @param activity
     */
    public static void hideKeyboard(final Activity activity) {

        if (activity != null && !activity.isFinishing()) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            // With nothing focused, a fresh View stands in so a window token can still be read.
            if (view == null)
                view = new View(activity);
            if (inputManager != null)
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Scales by display density and truncates: 16 dp at density 2.0 gives 32, and 15 dp at density
    // 1.5 gives 22.5, cut to 22.
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, appContext.getResources().getDisplayMetrics());
    }

    // Returns false only when a foreground process lists this package; every other outcome,
    // including no ActivityManager, counts as background.
    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : appProcess.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    public static boolean isBluetoothConnected(Activity activity) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12 and later, a missing BLUETOOTH_CONNECT permission yields false before
            // the adapter is queried.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // True only when the adapter exists, is enabled and its headset profile is connected.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled() && bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
    }

    // Upper-cases only the first character, so pace becomes Pace; an empty string throws from
    // substring(0, 1).
    public String capitalize(String s) {
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }
}
