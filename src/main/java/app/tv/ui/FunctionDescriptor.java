/*
 * Adds function modifier flags to CallableMember, mixes in FunctionBase, and redeclares isSuspend.
 */
package app.tv.ui;

import kotlin.jvm.internal.FunctionBase;

public interface FunctionDescriptor extends CallableMember, FunctionBase {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
