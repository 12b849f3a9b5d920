/*
 * Pairs a target with a settings Parameters value, both final; invoke hands the listener to
 * MessageHandler.handle, then calls dispatchParameters with the target, the parameters and a null
 * third argument.
 */
package app.player.callbacks;

public final class HolderParametersCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final settings.Parameters parameters;

    public HolderParametersCallback(PlayerEvents.Target target, settings.Parameters parameters) {
        this.target = target;
        this.parameters = parameters;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        settings.Parameters parameters = this.parameters;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchParameters(target, parameters, null);
    }
}
