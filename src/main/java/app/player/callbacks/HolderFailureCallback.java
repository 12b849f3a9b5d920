/*
 * Holds a target and an exception for later delivery; invoke passes the listener to
 * MessageHandler.handle, then forwards the pair and a trailing null to dispatchFailure.
 */
package app.player.callbacks;

public final class HolderFailureCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final Exception error;

    public HolderFailureCallback(PlayerEvents.Target target, Exception error) {
        this.target = target;
        this.error = error;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        Exception error = this.error;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchFailure(target, error, null);
    }
}
