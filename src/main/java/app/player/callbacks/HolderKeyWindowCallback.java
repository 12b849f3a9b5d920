/*
 * Keeps a target, a String key and long start and end values, all stored as passed with no checks.
 * Invoke hands the listener to MessageHandler.handle, then calls dispatchKeyWindow with the four
 * values in constructor order and null.
 */
package app.player.callbacks;

public final class HolderKeyWindowCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final String key;
    public final long start;
    public final long end;

    public HolderKeyWindowCallback(PlayerEvents.Target target, String key, long start, long end) {
        this.target = target;
        this.key = key;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        String key = this.key;
        long start = this.start;
        long end = this.end;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchKeyWindow(target, key, start, end, null);
    }
}
