// Stand-in for the app-update checker library the app uses (not served here).
package updatemodel;

import java.net.URL;

public class UpdateInfo {
    private final String latestVersion;
    private final URL url;

    public UpdateInfo(String latestVersion, URL url) {
        this.latestVersion = latestVersion;
        this.url = url;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public URL getUrl() {
        return url;
    }
}
