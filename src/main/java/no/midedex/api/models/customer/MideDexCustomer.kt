/*
 * Wraps a customer number as an integer in its own type.
 */
package no.midedex.api.models.customer

data class MideDexCustomer(
    val customerNumber: Int
)
