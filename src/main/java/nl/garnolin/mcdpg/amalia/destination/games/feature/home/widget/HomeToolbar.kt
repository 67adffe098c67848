/*
 * Draws a center-aligned top app bar whose logo, icons and colors all come from the toolbar
 * section of the current theme data. The title slot shows a tinted logo only when the theme
 * supplies one, and the actions slot shows a feedback icon button only when a handler is passed.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * The opt-in is needed because CenterAlignedTopAppBar is experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeToolbar(
    onFeedbackClick: (() -> Unit)?,
) {
    // Read once so the title, actions and bar colors all use the same theme values.
    val toolbarThemeData = LocalThemeData.current.toolbar
    CenterAlignedTopAppBar(
        title = {
            if (toolbarThemeData.icons.logo != null) {
                // The height is capped at 45dp so a tall logo cannot stretch the bar, and the null
                // description marks the logo as decorative for accessibility.
                Image(
                    painter = painterResource(toolbarThemeData.icons.logo),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(color = toolbarThemeData.colors.logo),
                    modifier = Modifier
                        .heightIn(max = 45.dp),
                )
            }
        },
        actions = {
            // The feedback action is only shown when a click handler is provided
            onFeedbackClick?.let {
                IconButton(onClick = it) {
                    // The tint is set here and also given as actionIconContentColor below, so both
                    // name the same theme color.
                    Icon(
                        painter = painterResource(toolbarThemeData.icons.feedback),
                        contentDescription = provideString(StringKey.Destination.Game.Feedback.IconContentDescription),
                        tint = toolbarThemeData.colors.icon,
                    )
                }
            }
        },
        colors =
            TopAppBarDefaults.topAppBarColors(
                containerColor = toolbarThemeData.colors.background,
                actionIconContentColor = toolbarThemeData.colors.icon,
            ),
    )
}
