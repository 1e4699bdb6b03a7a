/*
 * Zero-argument callable whose get() reads a value without taking any receiver.
 */
package app.tv.ui;

import kotlin.jvm.functions.Function0;

public interface PropertyGetter extends ReceiverParameter, Function0 {
    PropertyMember getBackingField();

    Object get();
}
