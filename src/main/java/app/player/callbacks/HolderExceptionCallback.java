/*
 * Action pairing a target with an exception; on invoke the listener goes to MessageHandler.handle,
 * and the stored pair, followed by null, goes to dispatchException.
 */
package app.player.callbacks;

public final class HolderExceptionCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final Exception error;

    public HolderExceptionCallback(PlayerEvents.Target target, Exception error) {
        this.target = target;
        this.error = error;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        Exception error = this.error;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchException(target, error, null);
    }
}
