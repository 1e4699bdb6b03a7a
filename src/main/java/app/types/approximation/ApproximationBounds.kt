/*
 * Holds a lower and an upper value of the same type T.
 */
package app.types.approximation

public data class ApproximationBounds<T>(public val lower: T, public val upper: T)
