package app.tv.ui;

import functions.ActionCallback;

/**
 * Adds no members; a FunctionMember that is also an ActionCallback.
 */
public interface PropertyMember extends FunctionMember, ActionCallback {
}
