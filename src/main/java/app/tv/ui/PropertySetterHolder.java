/*
 * Two-argument callable form of ReceiverParameter, with its backing field narrowed to
 * PropertySetter.
 */
package app.tv.ui;

import kotlin.jvm.functions.Function2;

public interface PropertySetterHolder extends ReceiverParameter, Function2 {
    PropertySetter getBackingField();
}
