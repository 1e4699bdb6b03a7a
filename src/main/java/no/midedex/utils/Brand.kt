/*
 * Closed set of the two brands, MIDEDEX and STRIM.
 */
package no.midedex.utils

enum class Brand {
    MIDEDEX,
    STRIM,
}
