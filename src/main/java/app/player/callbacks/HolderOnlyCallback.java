/*
 * Keeps just a target; on invoke the listener goes to MessageHandler.handle, and the target, with
 * null, goes to dispatchHolderOnly.
 */
package app.player.callbacks;

public final class HolderOnlyCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;

    public HolderOnlyCallback(PlayerEvents.Target target) {
        this.target = target;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchHolderOnly(target, null);
    }
}
