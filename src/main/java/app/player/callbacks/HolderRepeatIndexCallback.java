/*
 * Holds a target and an int index; invoke hands the listener to MessageHandler.handle and then
 * calls dispatchRepeatIndex with the target, the index and a trailing null.
 */
package app.player.callbacks;

public final class HolderRepeatIndexCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final int index;

    public HolderRepeatIndexCallback(PlayerEvents.Target target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        int index = this.index;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchRepeatIndex(target, index, null);
    }
}
