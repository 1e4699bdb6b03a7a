package app.density

import androidx.compose.ui.unit.Dp

/** Dp equality and text for Java code, which cannot call Dp's own (name-mangled) members. */
object DpFormat {
    @JvmStatic
    fun dpEquals(a: Float, b: Float): Boolean = Dp(a) == Dp(b)

    @JvmStatic
    fun isEqual(a: Float, b: Float): Boolean = Dp(a) == Dp(b)

    @JvmStatic
    fun toDpString(value: Float): String = Dp(value).toString()

    @JvmStatic
    fun format(value: Float): String = Dp(value).toString()
}
