/*
 * Action holding a target and a MetadataRecord, both set once in the constructor; invoke passes
 * the listener to MessageHandler.handle and then calls dispatchMetadata with the target, the
 * record and null.
 */
package app.player.callbacks;

public final class HolderMetadataCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final records.MetadataRecord metadata;

    public HolderMetadataCallback(PlayerEvents.Target target, records.MetadataRecord metadata) {
        this.target = target;
        this.metadata = metadata;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        records.MetadataRecord metadata = this.metadata;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchMetadata(target, metadata, null);
    }
}
