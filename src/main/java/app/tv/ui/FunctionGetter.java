package app.tv.ui;

import functions.Consumer;

/**
 * Adds no members; a FunctionMember that is also a Consumer.
 */
public interface FunctionGetter extends FunctionMember, Consumer {
}
