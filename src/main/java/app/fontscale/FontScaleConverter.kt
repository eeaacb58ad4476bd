/*
 * Converts font sizes between sp and dp along a piecewise-linear curve given by two parallel
 * arrays. The reverse conversion reuses the same curve with the arrays swapped. Both directions go
 * through Interpolator, which finds the bracketing points by binary search, so fromSpValues, and
 * toDpValues for dpToSp, must be sorted ascending. Equality and hashing compare array contents.
 */
package app.fontscale

import java.util.Arrays
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sign

internal class FontScaleConverter(
  /**
   * Non-linear font scaling curve.
   */
  val fromSpValues: FloatArray,
  /**
   * Dp values at each point of the curve mapping.
   */
  val toDpValues: FloatArray,
) : ScaleConverter {

  init {
    // The nonzero size also lets the fallbacks below read the first and last entries without a
    // bounds check.
    require(fromSpValues.size == toDpValues.size && fromSpValues.size != 0) {
      "Array lengths must match and be nonzero"
    }
  }

  override fun dpToSp(dp: Float): Float =
    Interpolator.interpolate(dp, fromSpValues = toDpValues, toDpValues = fromSpValues)

  override fun spToDp(sp: Float): Float =
    Interpolator.interpolate(sp, fromSpValues = fromSpValues, toDpValues = toDpValues)

  override fun equals(other: Any?) =
    when {
      this === other -> true
      other !is FontScaleConverter -> false
      else -> fromSpValues.contentEquals(other.fromSpValues) && toDpValues.contentEquals(other.toDpValues)
    }

  override fun hashCode() =
    fromSpValues.contentHashCode() * 31 + toDpValues.contentHashCode()

  override fun toString() =
    "FontScaleConverter{fromSpValues=${fromSpValues.contentToString()}, " +
        "toDpValues=${toDpValues.contentToString()}}"

  internal object Interpolator {
    fun interpolate(input: Float, fromSpValues: FloatArray, toDpValues: FloatArray): Float {
      // Works on the magnitude and restores the sign at the end, so negative input mirrors the
      // curve.
      val x = abs(input)
      val sign = sign(input)
      var index = Arrays.binarySearch(fromSpValues, x)
      return when {
        index >= 0 -> sign * toDpValues[index]
        else -> {
          // index is `-(low+1)` where low is the index it should be inserted.
          index = -(index + 1)

          when {
            // Past the last point, input is scaled by the last dp/sp ratio: a last point (100,
            // 200) maps 150 to 300.
            index - 1 >= fromSpValues.size - 1 -> {
              // apply proportional fallback
              val lastSpValue = fromSpValues[fromSpValues.size - 1]
              val lastDpValue = toDpValues[fromSpValues.size - 1]
              if (lastSpValue == 0f) 0f else lastDpValue / lastSpValue * input
            }
            // Below the first point, the value is interpolated from the origin: a first point (8,
            // 16) maps 4 to 8.
            index - 1 == -1 -> {
              // lower fallback
              val x1 = 0f; val x2 = fromSpValues[0];
              val y1 = 0f; val y2 = toDpValues[0]
              val d = max(0f, minOf(1f, if (x2 == x1) 0f else (x - x1) / (x2 - x1)))
              sign * (y1 + (y2 - y1) * d)
            }
            else -> {
              // regular interpolation
              val x1 = fromSpValues[index - 1]; val x2 = fromSpValues[index]
              val y1 = toDpValues[index - 1]; val y2 = toDpValues[index]
              // Points (10, 20) and (20, 30) map 15 to d = 0.5 and a result of 25.
              val d = max(0f, minOf(1f, if (x2 == x1) 0f else (x - x1) / (x2 - x1)))
              sign * (y1 + (y2 - y1) * d)
            }
          }
        }
      }
    }
  }
}
