package app.tv.ui;

import functions.Consumer;

/**
 * get reads through the given receiver; backing field narrows to FunctionGetter.
 */
public interface GenericGetter extends ReceiverParameter, Consumer {
    FunctionGetter getBackingField();

    Object get(Object receiver);
}
