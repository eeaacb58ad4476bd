/*
 * Implements Density so that a ScaleConverter does the font scaling. toSp scales a value and packs
 * it with packValue, and toPx accepts only Sp units and reverses that scaling. equals, hashCode
 * and toString are written out over density, fontScale and converter, so two instances with equal
 * values in all three compare equal.
 */
package app.ui.units

import app.fontscale.ScaleConverter
import app.textunit.packValue

internal class DensityWithConverter(density: Float, fontScale: Float, val converter: ScaleConverter) : Density {
    override val density = density
    override val fontScale = fontScale
    override fun toSp(value: Float): Long {
        return packValue(converter.scale(value), 0x100000000L)
    }

    override fun toPx(value: Long): Float {
        return when (value.getTextUnitType()) {
            // unscale undoes the scale step that toSp applies before packing.
            TextUnitType.Sp -> converter.unscale(value.getTextUnitValue())
            else -> error("Only Sp can convert to Px")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityWithConverter) return false
        // compareTo is used because, unlike == on Float, it treats NaN as equal to NaN and tells
        // 0.0 from -0.0, which matches Float.hashCode.
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false
        if (converter != other.converter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + fontScale.hashCode()
        result = 31 * result + converter.hashCode()
        return result
    }

    override fun toString(): String {
        return "DensityWithConverter(density=$density, fontScale=$fontScale, converter=$converter)"
    }
}
