/*
 * UserType for customers, with a shared INSTANCE. Both its text form and its LDValue are the
 * string Customer.
 */
package app.launchdarkly;

import com.launchdarkly.sdk.LDValue;
import app.launchdarkly.UserType;

public final class CustomerUser extends UserType {
    public static final CustomerUser INSTANCE = new CustomerUser();

    public CustomerUser() {
        super();
    }

    @Override
    public final boolean equals(Object obj) {
        // Any CustomerUser equals any other, which matches the constant hashCode. This matters
        // because the public constructor allows more than one instance.
        if (this != obj) {
            return obj instanceof CustomerUser;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 787811360;
    }

    @Override
    public final String toString() {
        return "Customer";
    }

    @Override
    public final LDValue toLdValue() {
        return LDValue.of("Customer");
    }
}
