/*
 * Ten fixed Float levels from 0.10 to 1.00, stepping by 0.10.
 */
package no.midedex.api

enum class Alpha(val value: Float) {
    TEN(0.10f),
    TWENTY(0.20f),
    THIRTY(0.30f),
    FORTY(0.40f),
    FIFTY(0.50f),
    SIXTY(0.60f),
    SEVENTY(0.70f),
    EIGHTY(0.80f),
    NINETY(0.90f),
    HUNDRED(1.00f)
}
