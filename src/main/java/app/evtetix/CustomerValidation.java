/*
 * Immutable result of validating a customer's email, name and phone number, one flag each.
 * Equality, hashing and text all use all three flags.
 */
package app.evtetix;

import app.render.StringUtils;

public final class CustomerValidation {
    public final boolean validEmail;
    public final boolean validName;
    public final boolean validPhoneNumber;

    /**
     * Flags are stored as given; nothing here derives or checks them.
     */
    public CustomerValidation(final boolean validEmail, final boolean validName, final boolean validPhoneNumber) {
        this.validEmail = validEmail;
        this.validName = validName;
        this.validPhoneNumber = validPhoneNumber;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CustomerValidation)) {
            return false;
        }
        final CustomerValidation customerValidation = (CustomerValidation) o;
        // Two results are equal only when every flag matches. The instanceof test also returns
        // false for null.
        return this.validEmail == customerValidation.validEmail && this.validName == customerValidation.validName && this.validPhoneNumber == customerValidation.validPhoneNumber;
    }

    @Override
    public final int hashCode() {
        // Equal objects have equal flags and so get equal hashes. The email hash is multiplied by
        // 31, folded with validName through hashWith, and the phone hash is added last.
        return Boolean.hashCode(this.validPhoneNumber) + StringUtils.hashWith(Boolean.hashCode(this.validEmail) * 31, 31, this.validName);
    }

    @Override
    public final String toString() {
        return "CustomerValidationResponse(validEmail=" + this.validEmail + ", validName=" + this.validName + ", validPhoneNumber=" + this.validPhoneNumber + ")";
    }
}
