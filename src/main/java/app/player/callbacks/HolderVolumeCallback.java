/*
 * Holds a target and a float volume stored as given, with no range check; invoke passes the
 * listener to MessageHandler.handle, then calls dispatchVolume with both values and null.
 */
package app.player.callbacks;

public final class HolderVolumeCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final float volume;

    public HolderVolumeCallback(PlayerEvents.Target target, float volume) {
        this.target = target;
        this.volume = volume;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        float volume = this.volume;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchVolume(target, volume, null);
    }
}
