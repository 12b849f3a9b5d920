/*
 * Action holding a target and an int index; invoke hands the listener to MessageHandler.handle,
 * then calls dispatchIndex with the target, the index and null.
 */
package app.player.callbacks;

public final class HolderIndexCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final int index;

    public HolderIndexCallback(PlayerEvents.Target target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        int index = this.index;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchIndex(target, index, null);
    }
}
