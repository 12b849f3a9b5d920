/*
 * Action holding only a target; invoke hands the listener to MessageHandler.handle, then calls
 * dispatchAltNoArg with that target and null.
 */
package app.player.callbacks;

public final class HolderAltNoArgCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;

    public HolderAltNoArgCallback(PlayerEvents.Target target) {
        this.target = target;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchAltNoArg(target, null);
    }
}
