/*
 * Action holding a single target; each invoke passes the listener to MessageHandler.handle and
 * then calls dispatchHolder with the target and null.
 */
package app.player.callbacks;

public final class HolderCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;

    public HolderCallback(PlayerEvents.Target target) {
        this.target = target;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchHolder(target, null);
    }
}
