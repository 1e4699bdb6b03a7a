/*
 * Implements density scaling with sp conversions handed to an SpPxConverter, and packs the results
 * with the sp unit type.
 */
package app.density

import fontscale.SpPxConverter
import textunits.TextUnitPacking

data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: SpPxConverter
) : DensityScale {
    // 4294967296L is the packed unit type used for Sp
    override fun toSp(dp: Float): Long {
        return TextUnitPacking.pack(converter.toSp(dp), 4294967296L)
    }

    override fun toDp(sp: Long): Float {
        // Any packed value that is not tagged as sp throws IllegalStateException before
        // conversion.
        check(UnitTypes.isSame(PackedValue.type(sp), 4294967296L)) { "Only Sp can convert to Px" }
        return converter.toPx(
            PackedValue.value(
                sp
            )
        )
    }
}
