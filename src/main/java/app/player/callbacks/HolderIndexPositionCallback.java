/*
 * Stores a target, an int index and a long position, fixed at construction. Invoke passes the
 * listener to MessageHandler.handle, then calls dispatchIndexPosition with the index before the
 * position and a trailing null.
 */
package app.player.callbacks;

public final class HolderIndexPositionCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final int index;
    public final long position;

    public HolderIndexPositionCallback(PlayerEvents.Target target, int index, long position) {
        this.target = target;
        this.index = index;
        this.position = position;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        int index = this.index;
        long position = this.position;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchIndexPosition(target, index, position, null);
    }
}
