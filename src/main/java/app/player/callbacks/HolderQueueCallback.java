/*
 * Holds a target and a content SourceQueue; invoke passes the listener to MessageHandler.handle,
 * then calls dispatchQueue with the target, the queue and null, without reading the queue itself.
 */
package app.player.callbacks;

public final class HolderQueueCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final content.SourceQueue queue;

    public HolderQueueCallback(PlayerEvents.Target target, content.SourceQueue queue) {
        this.target = target;
        this.queue = queue;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        content.SourceQueue queue = this.queue;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchQueue(target, queue, null);
    }
}
