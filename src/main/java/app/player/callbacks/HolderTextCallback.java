/*
 * Holds a target and a String stored as given; invoke passes the listener to
 * MessageHandler.handle, then calls dispatchText with the target, the text and a trailing null.
 */
package app.player.callbacks;

public final class HolderTextCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final String text;

    public HolderTextCallback(PlayerEvents.Target target, String text) {
        this.target = target;
        this.text = text;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        String text = this.text;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchText(target, text, null);
    }
}
