/*
 * Listener-group action built with a target and an exception; invoke passes the listener to
 * MessageHandler.handle, then calls dispatchAltError with the stored target and exception and a
 * trailing null.
 */
package app.player.callbacks;

public final class HolderAltErrorCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final Exception error;

    public HolderAltErrorCallback(PlayerEvents.Target target, Exception error) {
        this.target = target;
        this.error = error;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        Exception error = this.error;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchAltError(target, error, null);
    }
}
