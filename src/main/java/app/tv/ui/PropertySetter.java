package app.tv.ui;

import functions.SuspendFunction2;

/**
 * Adds no members; a FunctionMember that is also a SuspendFunction2.
 */
public interface PropertySetter extends FunctionMember, SuspendFunction2 {
}
