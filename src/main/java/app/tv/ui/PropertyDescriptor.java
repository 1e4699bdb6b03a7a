package app.tv.ui;

import functions.SuspendFunction2;

/**
 * Adds no members; combines CallableDescriptorBase with the SuspendFunction2 type.
 */
public interface PropertyDescriptor extends CallableDescriptorBase, SuspendFunction2 {
}
