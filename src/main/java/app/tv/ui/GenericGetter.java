/*
 * One-argument callable that reads a value from a given receiver, with a FunctionGetter as its
 * backing field.
 */
package app.tv.ui;

import kotlin.jvm.functions.Function1;

public interface GenericGetter extends ReceiverParameter, Function1 {
    FunctionGetter getBackingField();

    Object get(Object receiver);
}
