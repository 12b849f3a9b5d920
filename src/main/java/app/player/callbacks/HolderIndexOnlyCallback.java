/*
 * Stores a target and an int index; invoke passes the listener to MessageHandler.handle, then
 * sends the stored target and index, with null last, to dispatchIndexOnly.
 */
package app.player.callbacks;

public final class HolderIndexOnlyCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final int index;

    public HolderIndexOnlyCallback(PlayerEvents.Target target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        int index = this.index;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchIndexOnly(target, index, null);
    }
}
