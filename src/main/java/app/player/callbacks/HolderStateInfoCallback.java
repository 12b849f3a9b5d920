/*
 * Stores a target, a StreamState and StreamDetails, fixed at construction. Invoke passes the
 * listener to MessageHandler.handle, then calls dispatchStateInfo with the state before the
 * details and null last; its StreamState type differs from the MediaState used by the other state
 * actions.
 */
package app.player.callbacks;

public final class HolderStateInfoCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final media.StreamState state;
    public final details.StreamDetails info;

    public HolderStateInfoCallback(PlayerEvents.Target target, media.StreamState state, details.StreamDetails info) {
        this.target = target;
        this.state = state;
        this.info = info;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        media.StreamState state = this.state;
        details.StreamDetails info = this.info;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchStateInfo(target, state, info, null);
    }
}
