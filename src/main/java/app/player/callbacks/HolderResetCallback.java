/*
 * Action carrying only a target; invoke passes the listener to MessageHandler.handle, then calls
 * dispatchReset with the target and null.
 */
package app.player.callbacks;

public final class HolderResetCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;

    public HolderResetCallback(PlayerEvents.Target target) {
        this.target = target;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchReset(target, null);
    }
}
