/*
 * Action with only a target; invoke passes the listener to MessageHandler.handle, then calls
 * dispatchNoArg with the target and null.
 */
package app.player.callbacks;

public final class HolderNoArgCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;

    public HolderNoArgCallback(PlayerEvents.Target target) {
        this.target = target;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchNoArg(target, null);
    }
}
