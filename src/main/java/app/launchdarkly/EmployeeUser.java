/*
 * UserType for employees, with a shared INSTANCE. Both its text form and its LDValue are the
 * string Employee.
 */
package app.launchdarkly;

import com.launchdarkly.sdk.LDValue;
import app.launchdarkly.UserType;

public final class EmployeeUser extends UserType {
    public static final EmployeeUser INSTANCE = new EmployeeUser();

    public EmployeeUser() {
        super();
    }

    @Override
    public final boolean equals(Object obj) {
        // Any EmployeeUser equals any other, which matches the constant hashCode. This matters
        // because the public constructor allows more than one instance.
        if (this != obj) {
            return obj instanceof EmployeeUser;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1375105776;
    }

    @Override
    public final String toString() {
        return "Employee";
    }

    @Override
    public final LDValue toLdValue() {
        return LDValue.of("Employee");
    }
}
