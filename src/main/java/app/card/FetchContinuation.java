package app.card;

import java.util.Date;

public final class FetchContinuation extends k8.c_2 {
    public Date timestamp;
    public ChannelGuideViewModel repository;
    public int flags;
    public final ChannelGuideViewModel host;
    public Object result;

    public FetchContinuation(ChannelGuideViewModel host, k8.c_2 completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of flags, then re-enters isChannelLiveAt passing this object instead
        // of real arguments.
        this.flags |= Integer.MIN_VALUE;
        return host.isChannelLiveAt(null, null, this);
    }
}
