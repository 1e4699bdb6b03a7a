/*
 * Checks a customer's email, name and phone number separately and bundles the three results into a
 * CustomerValidationResponse, whose isValid requires all three. Each check treats null or blank
 * input as invalid, so a missing field never throws.
 */
package no.midedex.apphopping

import android.util.Patterns
import no.midedex.api.models.customer.StrimCustomerInfo

object CustomerValidation {

    fun getCustomerValidationResponse(
        customerInfo: StrimCustomerInfo,
    ): CustomerValidationResponse {
        val emailIsValid = isValidEmail(customerInfo.customer.personalia.email)
        val nameIsValid = isValidName(customerInfo)
        val phoneNumberIsValid = isValidPhoneNumber(customerInfo.customer.personalia.phoneNumber)

        return CustomerValidationResponse(
            validEmail = emailIsValid,
            validName = nameIsValid,
            validPhoneNumber = phoneNumberIsValid
        )
    }

    fun isValidEmail(email: String?): Boolean {
        if (email.isNullOrBlank()) return false
        // Non-blank input must still match Android's email address pattern in full, not just
        // contain an address.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Both first and last name must be non-blank; their content is not checked further.
     */
    fun isValidName(customerInfo: StrimCustomerInfo): Boolean {
        if (customerInfo.customer.personalia.firstName.isNullOrBlank()) return false
        if (customerInfo.customer.personalia.lastName.isNullOrBlank()) return false
        return true
    }

    fun isValidPhoneNumber(phoneNumber: String?): Boolean {
        if (phoneNumber.isNullOrBlank()) return false
        return with(phoneNumber) {
            // Needs exactly eight characters starting with 4 or 9. For example, "91234567" passes,
            // while "81234567" and "+4791234567" fail. The other seven characters are not checked.
            length == 8 && (this[0] == '4' || this[0] == '9')
        }
    }
}
