/*
 * Resumption object for RippleAnimation.animate: when resumed it stores the incoming result and
 * calls animate again with itself, so animate can read label, result and state to continue where
 * it stopped.
 */
package ripple;

import app.suspend.ContinuationImpl;

public final class RippleContinuation extends ContinuationImpl
{
    public final RippleAnimation owner;
    public int label;
    public Object result;

    public RippleAnimation state;

    public RippleContinuation(RippleAnimation owner, ContinuationImpl completion)
    {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // Setting the top bit leaves the lower bits of label, which animate can use as its step,
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return owner.animate(this);
    }
}
