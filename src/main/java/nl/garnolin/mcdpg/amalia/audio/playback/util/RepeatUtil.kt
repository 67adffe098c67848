/*
 * Runs negativeAction |count| times when count is negative, otherwise positiveAction count times;
 * zero runs neither.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.util

internal inline fun repeatEither(
  count: Int,
  negativeAction: () -> Unit,
  positiveAction: () -> Unit
) {
  return if (count < 0) {
    val nonNegativeCount = Math.abs(count)
    repeat(nonNegativeCount) {
      negativeAction()
    }
  } else {
    repeat(count) {
      positiveAction()
    }
  }
}
