/*
 * Extends ReceiverParameter with access to a dispatch receiver typed as CallableDescriptorBase.
 */
package app.tv.ui;

public interface DescriptorWithReceiver extends ReceiverParameter {
    CallableDescriptorBase getDispatchReceiver();
}
