/*
 * Draws the home screen's centered top app bar with colors and icons from the current theme data.
 * The title shows the themed logo only when one is set. The actions slot shows a feedback button
 * only when a click handler is given, so passing null hides the button entirely.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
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
 * CenterAlignedTopAppBar is marked experimental in Material3, hence the opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun HomeToolbar(
    onFeedbackClick: (() -> Unit)?,
) {
    val toolbarThemeData = LocalThemeData.current.toolbar

    // Only the container and action icon colors come from the theme; every other app bar color
    // keeps the Material3 default.
    val colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = toolbarThemeData.colors.background,
        actionIconContentColor = toolbarThemeData.colors.icon,
    )

    CenterAlignedTopAppBar(
        title = {
            if (toolbarThemeData.icons.logo != null) {
                // A null content description leaves the logo out of accessibility announcements.
                // The logo is tinted with the theme's logo color and padded 12dp above and below.
                Image(
                    painter = painterResource(toolbarThemeData.icons.logo),
                    contentDescription = null,
                    modifier = Modifier.padding(vertical = 12.dp),
                    colorFilter = ColorFilter.tint(toolbarThemeData.colors.logo),
                )
            }
        },
        actions = {
            if (onFeedbackClick != null) {
                IconButton(
                    onClick = onFeedbackClick,
                ) {
                    // The icon carries a localized description because it is the button's only
                    // label. Its tint repeats the theme icon color already set for action icons.
                    Icon(
                        painter = painterResource(toolbarThemeData.icons.feedback),
                        contentDescription = provideString(StringKey.Destination.Game.Feedback.IconContentDescription),
                        tint = toolbarThemeData.colors.icon,
                    )
                }
            }
        },
        colors = colors,
    )
}
