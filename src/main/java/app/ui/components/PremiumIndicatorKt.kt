/*
 * Shows the premium drawable as an image sized by an IndicatorSize. The size is added to the
 * caller's modifier instead of replacing it. By default contentDescription stays null, which
 * leaves the image without an accessibility description.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import designsystem.Drawables

@Composable
fun PremiumIndicator(
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    indicatorSize: IndicatorSize = IndicatorSize.DefaultIndicatorSize,
) {
    val size =
        indicatorSize.size
    val modifier2 =
        modifier.size(
            size,
        )
    Image(
        painter = painterResource(Drawables.premium),
        contentDescription = contentDescription,
        modifier = modifier2,
    )
}
