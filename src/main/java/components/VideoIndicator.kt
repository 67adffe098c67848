package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import app.ui.components.IndicatorSize
import app.ui.components.IndicatorStyle
import com.mecom.bd.nl.R

/**
 * A round play mark on a video teaser: dark for plain video, red while live, and
 * twice the size as the play button of a play teaser.
 */
@Composable
fun videoIndicator(
    modifier: Modifier = Modifier,
    indicatorStyle: IndicatorStyle = IndicatorStyle.Default,
    indicatorSize: IndicatorSize = IndicatorSize.DefaultIndicatorSize,
) {
    val size = if (indicatorStyle == IndicatorStyle.Play) indicatorSize.size * 2 else indicatorSize.size
    val background = when (indicatorStyle) {
        IndicatorStyle.Live -> colorResource(R.color.live_label_background)
        else -> Color.Black.copy(alpha = 0.6f)
    }
    Box(
        modifier = modifier
            .size(size)
            .background(background, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.Filled.PlayArrow,
            contentDescription = null,
            tint = Color.White,
            modifier = Modifier
                .padding(size / 8)
                .fillMaxSize()
        )
    }
}
