/*
 * Holds a target and a MediaState; invoke hands the listener to MessageHandler.handle, then calls
 * dispatchState with the target, the state and a null third argument, both values set once at
 * construction.
 */
package app.player.callbacks;

public final class HolderStateCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final media.MediaState state;

    public HolderStateCallback(PlayerEvents.Target target, media.MediaState state) {
        this.target = target;
        this.state = state;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        media.MediaState state = this.state;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchState(target, state, null);
    }
}
