/*
 * Stores a target, a MediaSnapshot and a MediaState, each set once by the constructor. Invoke
 * passes the listener to MessageHandler.handle, then calls dispatchSnapshotState with the snapshot
 * before the state and a null last argument; the listener itself is not forwarded.
 */
package app.player.callbacks;

public final class HolderSnapshotStateCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final media.MediaSnapshot snapshot;
    public final media.MediaState state;

    public HolderSnapshotStateCallback(PlayerEvents.Target target, media.MediaSnapshot snapshot, media.MediaState state) {
        this.target = target;
        this.snapshot = snapshot;
        this.state = state;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        media.MediaSnapshot snapshot = this.snapshot;
        media.MediaState state = this.state;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchSnapshotState(target, snapshot, state, null);
    }
}
