package app.launchdarkly;

import com.launchdarkly.sdk.LDValue;
import app.common.util.AppUtils;

/**
 * Customer user type. Equality is by class, so any instance equals INSTANCE.
 */
public final class CustomerUser extends AppUtils {
    public static final CustomerUser INSTANCE = new CustomerUser();

    public CustomerUser() {
        super(0);
    }

    @Override
    public final boolean equals(Object obj) {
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
        return LDValue.j("Customer");
    }
}
