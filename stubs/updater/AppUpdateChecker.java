// Stand-in for the app-update checker library the app uses (not served here): fetches the release
// changelog (JSON {"latestVersion", "url"}) from the URL it is given, compares the latest version
// with the installed one and reports on the main thread.
package updater;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import updatemodel.UpdateInfo;
import updatetypes.ResponseFormat;
import updatetypes.UpdateError;

public class AppUpdateChecker {

    public interface UpdateListener {
        void onUpdateResult(UpdateInfo update, boolean newer);

        void onError(UpdateError error);
    }

    private final Context context;
    private String url;
    private UpdateListener listener;

    public AppUpdateChecker(Context context) {
        this.context = context;
    }

    public AppUpdateChecker setFormat(ResponseFormat format) {
        return this;
    }

    public AppUpdateChecker setUrl(String url) {
        this.url = url;
        return this;
    }

    public AppUpdateChecker setListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public void check() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            UpdateInfo info = null;
            String latest = null;
            UpdateError error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                try (InputStream in = connection.getInputStream()) {
                    JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    latest = json.getString("latestVersion");
                    info = new UpdateInfo(new URL(json.getString("url")));
                } finally {
                    connection.disconnect();
                }
            } catch (MalformedURLException e) {
                error = UpdateError.JSON_URL_MALFORMED;
            } catch (JSONException e) {
                error = UpdateError.JSON_ERROR;
            } catch (IOException e) {
                error = UpdateError.NETWORK_NOT_AVAILABLE;
            }
            UpdateInfo result = info;
            String latestVersion = latest;
            UpdateError failure = error;
            main.post(() -> {
                if (listener == null) return;
                if (failure != null) listener.onError(failure);
                else listener.onUpdateResult(result, isNewer(latestVersion, installedVersion()));
            });
        }).start();
    }

    private String installedVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /** Compares dotted versions number by number: "3.26.0" is newer than "3.25.1". */
    static boolean isNewer(String latest, String installed) {
        String[] a = latest.split("\\.");
        String[] b = installed == null ? new String[0] : installed.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
