package app.tv.ui;

import functions.ActionCallback;

/**
 * get takes no receiver, unlike GenericGetter; backing field narrows to PropertyMember.
 */
public interface PropertyGetter extends ReceiverParameter, ActionCallback {
    PropertyMember getBackingField();

    Object get();
}
