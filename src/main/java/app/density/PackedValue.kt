package app.density

import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** TextUnit equality and text for Java code, which holds TextUnits as their packed Long values. */
object PackedValue {
    @JvmStatic
    fun packedEquals(a: Long, b: Long): Boolean = a == b

    /** Same text as TextUnit.toString: "Unspecified", "16.0.sp" or "1.5.em". */
    @JvmStatic
    fun toPackedString(packed: Long): String {
        val value = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
        return when (packed and 0xFF00000000L) {
            0x100000000L -> value.sp.toString()
            0x200000000L -> value.em.toString()
            else -> "Unspecified"
        }
    }
}

/** The TextUnit held in a packed text size of [app.tv.layout.TextSizes]. */
fun Long.asTextUnit(): androidx.compose.ui.unit.TextUnit {
    val value = Float.fromBits((this and 0xFFFFFFFFL).toInt())
    return when (this and 0xFF00000000L) {
        0x100000000L -> value.sp
        0x200000000L -> value.em
        else -> androidx.compose.ui.unit.TextUnit.Unspecified
    }
}
