/*
 * Holds a target and an exoplayer2 T_2.b_2 value; invoke hands the listener to
 * MessageHandler.handle, then calls dispatchTrack with the target, that value and null, without
 * inspecting the value.
 */
package app.player.callbacks;

public final class HolderTrackCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final com.google.android.exoplayer2.T_2.b_2 track;

    public HolderTrackCallback(PlayerEvents.Target target, com.google.android.exoplayer2.T_2.b_2 track) {
        this.target = target;
        this.track = track;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        com.google.android.exoplayer2.T_2.b_2 track = this.track;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchTrack(target, track, null);
    }
}
