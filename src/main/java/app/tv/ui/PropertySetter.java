package app.tv.ui;

import kotlin.jvm.functions.Function2;

/**
 * Adds no members; a FunctionMember that is also a Function2.
 */
public interface PropertySetter extends FunctionMember, Function2 {
}
