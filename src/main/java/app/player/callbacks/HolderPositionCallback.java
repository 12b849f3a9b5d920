/*
 * Stores a target and a long position; invoke hands the listener to MessageHandler.handle, then
 * calls dispatchPosition with the target, the position and null as the last argument.
 */
package app.player.callbacks;

public final class HolderPositionCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final long position;

    public HolderPositionCallback(PlayerEvents.Target target, long position) {
        this.target = target;
        this.position = position;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        long position = this.position;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchPosition(target, position, null);
    }
}
