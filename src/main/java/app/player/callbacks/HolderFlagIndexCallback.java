/*
 * Carries a target, a boolean and an int, all final; invoke passes the listener to
 * MessageHandler.handle and then calls dispatchFlagIndex with the three values in constructor
 * order plus a trailing null.
 */
package app.player.callbacks;

public final class HolderFlagIndexCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final boolean flag;
    public final int index;

    public HolderFlagIndexCallback(PlayerEvents.Target target, boolean flag, int index) {
        this.target = target;
        this.flag = flag;
        this.index = index;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        boolean flag = this.flag;
        int index = this.index;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchFlagIndex(target, flag, index, null);
    }
}
