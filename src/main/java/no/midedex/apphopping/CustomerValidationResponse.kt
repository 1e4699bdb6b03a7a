/*
 * Holds the three customer checks; isValid is true only when every check passes.
 */
package no.midedex.apphopping

data class CustomerValidationResponse(
    val validEmail: Boolean,
    val validName: Boolean,
    val validPhoneNumber: Boolean
){
    val isValid: Boolean
        get() = validEmail && validName && validPhoneNumber
}
