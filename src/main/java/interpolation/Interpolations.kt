/*
 * Linear blends from a to b by weight.
 */
package interpolation

import kotlin.math.roundToInt

object Interpolations {
  fun lerp(a: Float, b: Float, weight: Float): Float {
    return a * (1 - weight) + b * weight
  }

  fun lerpInt(a: Int, b: Int, weight: Float): Int {
    // Only the offset is rounded, so lerpInt(0, 3, 0.5f) gives 0 + round(1.5) = 2.
    return a + ((b - a).toDouble() * weight).roundToInt()
  }
}
