package app.channels.db;

import java.util.List;

import continuations.ContinuationImpl;

import coroutines.ContinuationCallback;

/**
 * Continuation for CachedCardDao.storeCards. Each resume re-enters storeCards with null arguments
 * and this object.
 */
public final class RepositoryContinuation extends ContinuationImpl {
  public CachedCardDao repository;
  public List items;

  public int state;
  public final CachedCardDao owner;

  public RepositoryContinuation(CachedCardDao cachedCardDao, ContinuationCallback continuation) {
    super(continuation);
    owner = cachedCardDao;
  }

  public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags the call as a resumption
      state |= Integer.MIN_VALUE;
      return CachedCardDao.storeCards(owner, null, null, this);
  }
}
