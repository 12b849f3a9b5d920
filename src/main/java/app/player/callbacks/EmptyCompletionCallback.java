/*
 * Completion action: hands the listener to MessageHandler.handle, then forwards only the received
 * flags to dispatchEmptyCompletion, with null as its first argument.
 */
package app.player.callbacks;

public final class EmptyCompletionCallback implements dispatch.ListenerGroup.CompletionAction {
    @Override
    public final void complete(Object listener, dispatch.EventFlags flags) {
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchEmptyCompletion(null, flags);
    }
}
