/*
 * Draws a small rounded toolbar with a close button on the left and a drag handle on the right,
 * separated by a 1dp gap. Only the close button reacts to input, through onClose; the handle is a
 * plain icon with no handler here. A preview shows it inside PreviewTheme with a close action that
 * does nothing.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.game.overlay.R
import nl.garnolin.mcdpg.amalia.game.overlay.ui.preview.PreviewTheme

@Composable
private fun CloseButton(onClose: () -> Unit) {
    // Fills the row's height so its translucent black background lines up with the drag icon's
    // background.
    IconButton(
        onClick = onClose,
        modifier = Modifier
            .fillMaxHeight()
            .background(AmaliaColors.Black.copy(alpha = 0.6f))
    ) {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Close",
            tint = Color.White
        )
    }
}

@Composable
private fun DragIcon() {
    // Shares the 60% black background with the close button, but its half-transparent white tint
    // makes the handle look dimmer than the close icon.
    Icon(
        painter = painterResource(id = R.drawable.mcdpg_ic_baseline_drag_indicator),
        modifier = Modifier
            .fillMaxHeight()
            .background(AmaliaColors.Black.copy(alpha = 0.6f)),
        contentDescription = provideString(StringKey.Common.ContentDescription.Drag),
        tint = Color.White.copy(alpha = 0.5f)
    )
}

@Composable
fun FloatingToolbar(
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .clip(RoundedCornerShape(5.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CloseButton(onClose)
        // The gap has no background, so whatever lies behind the toolbar shows through it as a
        // divider.
        Spacer(modifier = Modifier.width(1.dp))
        DragIcon()
    }
}

@Preview
@Composable
fun PreviewFloatingToolbar() {
    PreviewTheme {
        FloatingToolbar(
            onClose = { }
        )
    }
}
