package app.tv.ui;

import kotlin.jvm.functions.Function0;

/**
 * Adds no members; a FunctionMember that is also an Function0.
 */
public interface PropertyMember extends FunctionMember, Function0 {
}
