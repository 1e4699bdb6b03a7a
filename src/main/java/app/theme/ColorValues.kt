package app.theme

import androidx.compose.ui.graphics.Color

/** Color equality and text for Java code, which holds Colors as their packed Long values. */
object ColorValues {
    @JvmStatic
    fun colorEquals(a: Long, b: Long): Boolean = a == b

    @JvmStatic
    fun colorString(packed: Long): String = Color(packed.toULong()).toString()
}

/** The Color held in a packed colour value of [ColorScheme]. */
fun Long.asColor(): Color = Color(toULong())
