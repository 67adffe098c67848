/*
 * Draws a round close icon tinted with the caller's color that runs onCloseClicked when tapped,
 * plus a preview that takes the icon and icon color from a miniplayer theme built for the given
 * preview theme.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewTheme

@Composable
internal fun MiniplayerCloseButton(
    color: Color,
    icon: Int,
    modifier: Modifier = Modifier,
    onCloseClicked: () -> Unit,
) {
    // Clipping to CircleShape before clickable keeps the press ripple inside the circle instead of
    // a square around the icon.
    val clickableModifier: Modifier = modifier
        .clip(CircleShape)
        .clickable { onCloseClicked() }

    Box(modifier = clickableModifier, contentAlignment = Alignment.Center) {
        // The icon is a drawable resource id, tinted so one asset can match any theme, and it gets
        // the shared close content description for accessibility.
        Image(
            painter = painterResource(id = icon),
            contentDescription = provideString(StringKey.Common.ContentDescription.Close),
            colorFilter = ColorFilter.tint(color),
        )
    }
}

@Composable
fun PreviewMiniplayerCloseButton(theme: PreviewTheme) {
    // The miniplayer theme is created from the current Context before PreviewRoot, and the click
    // handler is a no-op.
    val miniPlayerTheme = theme.createMiniplayerTheme(LocalContext.current)
    PreviewRoot(theme) {
        MiniplayerCloseButton(
            color = miniPlayerTheme.colors.iconColor,
            icon = miniPlayerTheme.icons.close,
            onCloseClicked = {},
        )
    }
}
