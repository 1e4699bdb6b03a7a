/*
 * Holds the suspended state of host.isChannelLiveAt: a timestamp, a repository reference, the
 * flags and the resume result.
 */
package app.card;

import java.util.Date;

public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Date timestamp;
    public ChannelGuideViewModel repository;
    public int flags;
    public final ChannelGuideViewModel host;
    public Object result;

    public FetchContinuation(ChannelGuideViewModel host, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of flags to mark a resume.
        this.flags |= Integer.MIN_VALUE;
        // Re-enters with null for both arguments, so the values it needs must come from this
        // continuation's stored fields.
        return host.isChannelLiveAt(null, null, this);
    }
}
