/*
 * Keeps a target, an int index and long start and end values, stored as given without comparison.
 * On invoke the listener goes to MessageHandler.handle, and the four values, in constructor order
 * with null appended, go to dispatchIndexWindow.
 */
package app.player.callbacks;

public final class HolderIndexWindowCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final int index;
    public final long start;
    public final long end;

    public HolderIndexWindowCallback(PlayerEvents.Target target, int index, long start, long end) {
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
        PlayerEventDispatcher.dispatchIndexWindow(target, index, start, end, null);
    }
}
