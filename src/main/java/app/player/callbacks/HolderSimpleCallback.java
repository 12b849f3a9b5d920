/*
 * Action holding only a target; each invoke hands the listener to MessageHandler.handle, then
 * calls dispatchSimple with the target and null.
 */
package app.player.callbacks;

public final class HolderSimpleCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;

    public HolderSimpleCallback(PlayerEvents.Target target) {
        this.target = target;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchSimple(target, null);
    }
}
