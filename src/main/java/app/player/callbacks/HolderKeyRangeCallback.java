/*
 * Keeps a target, a String key and long start and end values; the key is stored as passed, so a
 * null key reaches the dispatcher unchanged. Invoke hands the listener to MessageHandler.handle,
 * then calls dispatchKeyRange with the four values and null.
 */
package app.player.callbacks;

public final class HolderKeyRangeCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final String key;
    public final long start;
    public final long end;

    public HolderKeyRangeCallback(PlayerEvents.Target target, String key, long start, long end) {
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
        PlayerEventDispatcher.dispatchKeyRange(target, key, start, end, null);
    }
}
