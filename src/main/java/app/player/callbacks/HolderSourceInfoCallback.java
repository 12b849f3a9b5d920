/*
 * Stores a target, a content SourceData and a SourceInfo record, each final. Invoke hands the
 * listener to MessageHandler.handle, then calls dispatchSourceInfo with the three values in
 * constructor order plus null; no field is read or checked beforehand.
 */
package app.player.callbacks;

public final class HolderSourceInfoCallback implements dispatch.ListenerGroup.Action {
    public final PlayerEvents.Target target;
    public final content.SourceData source;
    public final records.SourceInfo info;

    public HolderSourceInfoCallback(PlayerEvents.Target target, content.SourceData source, records.SourceInfo info) {
        this.target = target;
        this.source = source;
        this.info = info;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEvents.Target target = this.target;
        content.SourceData source = this.source;
        records.SourceInfo info = this.info;
        messages.MessageHandler.handle(listener);
        PlayerEventDispatcher.dispatchSourceInfo(target, source, info, null);
    }
}
