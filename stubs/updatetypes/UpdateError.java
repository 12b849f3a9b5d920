// Stand-in for the app-update checker library the app uses (not served here).
package updatetypes;

public enum UpdateError {
    NETWORK_NOT_AVAILABLE,
    JSON_ERROR,
    JSON_URL_MALFORMED
}
