/*
 * Completion action built with a PlayerEventDispatcher instance and an exoplayer2 T_2 value. Its
 * complete method hands the listener to MessageHandler.handle, then calls the static
 * dispatchOwnerTrackCompletion with the owner, the value, null and the flags received from the
 * caller.
 */
package app.player.callbacks;

public final class OwnerTrackCompletionCallback implements dispatch.ListenerGroup.CompletionAction {
    public final PlayerEventDispatcher owner;
    public final com.google.android.exoplayer2.T_2 track;

    public OwnerTrackCompletionCallback(PlayerEventDispatcher owner, com.google.android.exoplayer2.T_2 track) {
        this.owner = owner;
        this.track = track;
    }

    @Override
    public final void complete(Object listener, dispatch.EventFlags flags) {
        PlayerEventDispatcher owner = this.owner;
        com.google.android.exoplayer2.T_2 track = this.track;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchOwnerTrackCompletion(owner, track, null, flags);
    }
}
