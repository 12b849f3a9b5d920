/*
 * Holds a target and a MediaState, both fixed at construction; invoke passes the listener to
 * MessageHandler.handle, then calls dispatchSecondaryState, not dispatchState, with the target,
 * the state and null.
 */
package app.player.callbacks;

public final class HolderSecondaryStateCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final media.MediaState state;

    public HolderSecondaryStateCallback(PlayerEvents.Target target, media.MediaState state) {
        this.target = target;
        this.state = state;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        media.MediaState state = this.state;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchSecondaryState(target, state, null);
    }
}
