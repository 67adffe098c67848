/*
 * Draws a small rounded toolbar with a close button and a drag handle side by side, and offers a
 * preview of it. FloatingToolbar lays both pieces out in a Row and passes its onClose callback
 * only to CloseButton. DragIcon is a plain icon with no click or drag handling of its own. Both
 * pieces share the same translucent black background so they look like one bar.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.player.R
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.preview.PreviewTheme

@Composable
fun FloatingToolbar(onClose: () -> Unit, modifier: Modifier = Modifier) {

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .height(IntrinsicSize.Max)
            .clip(RoundedCornerShape(5.dp))
    ) {
        CloseButton(onClose)
        // The 1.dp spacer has no background, so it shows as a thin divider between the two dark
        // halves.
        Spacer(modifier = Modifier.width(1.dp))
        DragIcon()
    }
}

@Composable
private fun CloseButton(onClose: () -> Unit) {
        IconButton(
            onClick = onClose,
            modifier = Modifier
                .fillMaxHeight()
                .background(AmaliaColors.Black.copy(alpha = .6f)),
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.mcdpg_ic_baseline_close_24),
                    contentDescription = provideString(StringKey.Common.ContentDescription.Close),
                    tint = Color.White,
                )
            }
        )
}

@Composable
private fun DragIcon() {
        Icon(
            painter = painterResource(id = R.drawable.mcdpg_ic_baseline_drag_indicator),
            contentDescription = provideString(StringKey.Common.ContentDescription.Drag),
            modifier = Modifier
                .fillMaxHeight()
                .background(AmaliaColors.Black.copy(alpha = .6f)),
            tint = Color.White.copy(alpha = .5f)
        )
}

@Preview
@Composable
fun PreviewFloatingToolbar() {
    PreviewTheme {
        // An empty onClose is enough, since the preview only renders the bar.
        FloatingToolbar(onClose = {})
    }
}
