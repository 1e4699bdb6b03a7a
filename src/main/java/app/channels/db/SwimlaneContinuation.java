package app.channels.db;

import continuations.ContinuationImpl;

import coroutines.ContinuationCallback;

import app.cache.entries.CachedSwimlane;

/**
 * Continuation for ConnectionWaiter.storeSwimlane. Each resume re-enters it with a null swimlane
 * and this object.
 */
public final class SwimlaneContinuation extends ContinuationImpl {
  public ConnectionWaiter repository;
  public CachedSwimlane swimlane;
  public Object result;

  public final ConnectionWaiter owner;
  public int state;

  public SwimlaneContinuation(ConnectionWaiter connectionWaiter, ContinuationCallback continuation) {
    super(continuation);
    owner = connectionWaiter;
  }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption
        state |= Integer.MIN_VALUE;
        return ConnectionWaiter.storeSwimlane(owner, null, this);
  }
}
