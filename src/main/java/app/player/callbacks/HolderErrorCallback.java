/*
 * Captures a target and an exception at construction; invoke first passes the listener to
 * MessageHandler.handle, then calls dispatchError with both captured values and null, so the
 * listener never reaches dispatchError.
 */
package app.player.callbacks;

public final class HolderErrorCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final Exception error;

    public HolderErrorCallback(PlayerEvents.Target target, Exception error) {
        this.target = target;
        this.error = error;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        Exception error = this.error;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchError(target, error, null);
    }
}
