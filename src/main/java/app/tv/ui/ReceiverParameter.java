/*
 * A CallableMember that also exposes a backing FunctionMember through getBackingField.
 */
package app.tv.ui;

public interface ReceiverParameter extends CallableMember {
    FunctionMember getBackingField();
}
