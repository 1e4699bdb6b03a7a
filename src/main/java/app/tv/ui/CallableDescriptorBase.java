/*
 * Combines ReceiverHolder and FunctionDescriptor and adds no members of its own.
 */
package app.tv.ui;

public interface CallableDescriptorBase extends ReceiverHolder, FunctionDescriptor {
}
