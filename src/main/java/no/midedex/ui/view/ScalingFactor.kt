/*
 * Three scale presets, each with a default multiplier that a caller may override.
 */
package no.midedex.ui.view

sealed class ScalingFactor(val value: Float) {
    class Small(value: Float = 1.05f) : ScalingFactor(value)
    class Medium(value: Float = 1.1f) : ScalingFactor(value)
    class Large(value: Float = 1.15f) : ScalingFactor(value)
}
