/*
 * Action carrying a target and a boolean fixed at construction; invoke hands the listener to
 * MessageHandler.handle, then calls dispatchFlag with the target, the flag and null.
 */
package app.player.callbacks;

public final class HolderFlagCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final boolean flag;

    public HolderFlagCallback(PlayerEvents.Target target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        boolean flag = this.flag;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchFlag(target, flag, null);
    }
}
