package app.tv.ui;

import kotlin.jvm.functions.Function1;

/**
 * Adds no members; a FunctionMember that is also a Function1.
 */
public interface FunctionGetter extends FunctionMember, Function1 {
}
