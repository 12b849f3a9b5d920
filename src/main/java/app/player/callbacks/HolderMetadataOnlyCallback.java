/*
 * Holds a target and a MetadataRecord set once at construction; each invoke hands the listener to
 * MessageHandler.handle, then passes the two values and a trailing null to dispatchMetadataOnly.
 */
package app.player.callbacks;

public final class HolderMetadataOnlyCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final records.MetadataRecord metadata;

    public HolderMetadataOnlyCallback(PlayerEvents.Target target, records.MetadataRecord metadata) {
        this.target = target;
        this.metadata = metadata;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        records.MetadataRecord metadata = this.metadata;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchMetadataOnly(target, metadata, null);
    }
}
