/*
 * Action holding a target, an exoplayer2 I_2 value and an int index, all set once by the
 * constructor. Invoke passes the listener to MessageHandler.handle and then calls
 * dispatchFormatIndex with the three stored values and null; the listener itself is not forwarded.
 */
package app.player.callbacks;

public final class HolderFormatIndexCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final com.google.android.exoplayer2.I_2 format;
    public final int index;

    public HolderFormatIndexCallback(PlayerEvents.Target target, com.google.android.exoplayer2.I_2 format, int index) {
        this.target = target;
        this.format = format;
        this.index = index;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        com.google.android.exoplayer2.I_2 format = this.format;
        int index = this.index;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchFormatIndex(target, format, index, null);
    }
}
