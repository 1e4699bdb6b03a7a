/*
 * Abstract pair of operations: matches tests a SelectorInput, and createContinuations builds an
 * array of continuations from it.
 */
package app.flow2;

import app.coroutines.ContinuationCallback;

public abstract class ContinuationSelector {
    public abstract boolean matches(final SelectorInput input);

    public abstract ContinuationCallback[] createContinuations(final SelectorInput input);
}
