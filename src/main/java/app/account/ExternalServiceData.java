/*
 * Holds an access flag and a count of services to activate as an immutable value. Equality,
 * hashing and the text form all use both fields.
 */
package app.account;

public final class ExternalServiceData {
    public final boolean hasAccessToExternalServices;
    public final int externalServicesToActivate;

    /**
     * The count comes first and the flag second, which is the reverse of the order used in
     * toString.
     */
    public ExternalServiceData(int externalServicesToActivate, boolean hasAccessToExternalServices) {
        this.hasAccessToExternalServices = hasAccessToExternalServices;
        this.externalServicesToActivate = externalServicesToActivate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExternalServiceData)) {
            return false;
        }
        ExternalServiceData externalServiceData = (ExternalServiceData) obj;
        // Two instances are equal only when both the flag and the count match.
        return this.hasAccessToExternalServices == externalServiceData.hasAccessToExternalServices && this.externalServicesToActivate == externalServiceData.externalServicesToActivate;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the flag's hash plus the count's hash. For example, true (1231)
        // with count 2 gives 1231 * 31 + 2 = 38163.
        return Integer.hashCode(this.externalServicesToActivate) + (Boolean.hashCode(this.hasAccessToExternalServices) * 31);
    }

    @Override
    public final String toString() {
        return "ExternalServiceData(hasAccessToExternalServices=" + this.hasAccessToExternalServices + ", externalServicesToActivate=" + this.externalServicesToActivate + ")";
    }
}
