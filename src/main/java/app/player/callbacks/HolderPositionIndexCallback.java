/*
 * Stores a target, a long position and an int index; unlike HolderIndexPositionCallback, the
 * position comes before the index, both in the constructor and in the call to
 * dispatchPositionIndex that follows MessageHandler.handle.
 */
package app.player.callbacks;

public final class HolderPositionIndexCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final long position;
    public final int index;

    public HolderPositionIndexCallback(PlayerEvents.Target target, long position, int index) {
        this.target = target;
        this.position = position;
        this.index = index;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        long position = this.position;
        int index = this.index;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchPositionIndex(target, position, index, null);
    }
}
