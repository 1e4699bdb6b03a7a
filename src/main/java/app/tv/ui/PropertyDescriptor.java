package app.tv.ui;

import kotlin.jvm.functions.Function2;

/**
 * Adds no members; combines CallableDescriptorBase with the Function2 type.
 */
public interface PropertyDescriptor extends CallableDescriptorBase, Function2 {
}
