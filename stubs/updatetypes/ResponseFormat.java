// Stand-in for the app-update checker library the app uses (not served here).
package updatetypes;

public enum ResponseFormat {
    JSON
}
