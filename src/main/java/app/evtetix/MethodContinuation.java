package app.evtetix;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MethodContinuation extends ContinuationImpl {
    public ExternalAssetLauncher owner;
    public EvteTixInfo links;
    public String playbackProviderId;
    public Object result;
    public int label;
    public final ExternalAssetLauncher owner2;

    public MethodContinuation(final ExternalAssetLauncher owner2, final ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit flags a resumption; launchEvteTix is re-entered with null and this
        // frame, whose fields hold values kept across suspensions.
        this.label |= Integer.MIN_VALUE;
        return this.owner2.launchEvteTix(null, this);
    }
}
