/*
 * A GenericGetter that can also write a value, with getDispatchReceiver narrowed to
 * PropertyDescriptor.
 */
package app.tv.ui;

public interface PropertyAccessor extends GenericGetter, DescriptorWithReceiver {
    PropertyDescriptor getDispatchReceiver();

    void setValue(Object receiver, Object value);
}
