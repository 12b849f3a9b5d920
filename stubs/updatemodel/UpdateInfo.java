// Stand-in for the app-update checker library the app uses (not served here): where the changelog's latest release is.
package updatemodel;

import java.net.URL;

public class UpdateInfo {
    private final URL url;

    public UpdateInfo(URL url) {
        this.url = url;
    }

    public URL getUrl() {
        return url;
    }
}
