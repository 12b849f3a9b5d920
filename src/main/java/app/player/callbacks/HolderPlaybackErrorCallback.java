/*
 * Action carrying a target and an ExoPlayer PlaybackException rather than a plain Exception;
 * invoke passes the listener to MessageHandler.handle, then calls dispatchPlaybackError with the
 * stored pair and null.
 */
package app.player.callbacks;

import com.google.android.exoplayer2.PlaybackException;

public final class HolderPlaybackErrorCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final PlaybackException error;

    public HolderPlaybackErrorCallback(PlayerEvents.Target target, PlaybackException error) {
        this.target = target;
        this.error = error;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        PlaybackException error = this.error;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchPlaybackError(target, error, null);
    }
}
