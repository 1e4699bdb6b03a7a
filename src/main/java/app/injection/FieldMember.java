/*
 * Passes a reflected Field and a bound flag unchanged to PackedValue, adding BoundReceiver.
 */
package app.injection;

import java.lang.reflect.Field;

public final class FieldMember extends PackedValue implements BoundReceiver {
    public FieldMember(Field field, boolean bound) {
        super(field, bound);
    }
}
