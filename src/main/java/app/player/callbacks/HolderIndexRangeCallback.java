/*
 * Stores a target, an int index and two long bounds, start and end, exactly as given without
 * comparing them. Invoke passes the listener to MessageHandler.handle, then calls
 * dispatchIndexRange with the four values in constructor order and null.
 */
package app.player.callbacks;

public final class HolderIndexRangeCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final int index;
    public final long start;
    public final long end;

    public HolderIndexRangeCallback(PlayerEvents.Target target, int index, long start, long end) {
        this.target = target;
        this.index = index;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        int index = this.index;
        long start = this.start;
        long end = this.end;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchIndexRange(target, index, start, end, null);
    }
}
