/*
 * Resumption record for ViewBinderHolder.storeChannels: invokeSuspend keeps the delivered result,
 * then calls storeChannels again with this continuation.
 */
package app.channels.db;

import java.util.List;

import continuations.ContinuationImpl;

import coroutines.ContinuationCallback;

public final class ItemsContinuation extends ContinuationImpl {
  public ViewBinderHolder repository;
  public List items;
  public Object result;

  public final ViewBinderHolder owner;
  public int state;

  public ItemsContinuation(ViewBinderHolder viewBinderHolder, ContinuationCallback continuation) {
    super(continuation);
    owner = viewBinderHolder;
  }

    @Override
  public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags the call as a resumption
      state |= Integer.MIN_VALUE;
      // The second argument is null, and whatever storeChannels returns goes straight back to the
      // resumer.
      return ViewBinderHolder.storeChannels(owner, null, this);
  }
}
