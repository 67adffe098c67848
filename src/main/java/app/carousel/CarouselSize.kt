/*
 * Two fixed carousel layouts, each pairing an image height with a total card height.
 */
package app.carousel

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class CarouselSize(
    val imageHeight: Dp,
    val height: Dp,
) {
    TILE(imageHeight = 55.dp, height = 165.dp),
    HERO(imageHeight = 105.dp, height = 270.dp)
}
