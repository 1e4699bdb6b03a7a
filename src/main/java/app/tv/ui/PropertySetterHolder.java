package app.tv.ui;

import functions.SuspendFunction2;

public interface PropertySetterHolder extends ReceiverParameter, SuspendFunction2 {
    /**
     * Narrows ReceiverParameter's getBackingField return type to PropertySetter.
     */
    PropertySetter getBackingField();
}
