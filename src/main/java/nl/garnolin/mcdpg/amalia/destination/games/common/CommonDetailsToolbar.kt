/*
 * Builds a centred top app bar for detail screens, taking its icons, colours and title style from
 * the passed ToolbarThemeData. The back button is always shown. The title and the feedback action
 * appear only when their arguments are non-null, so a null feedback handler leaves the actions
 * slot empty.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData

@Composable
fun CommonDetailsToolbar(
    toolbarThemeData: ToolbarThemeData,
    onBack: () -> Unit,
    onFeedbackClick: (() -> Unit)?,
    title: String? = null
) {
    CenterAlignedTopAppBar(
        title = {
            if (title != null) {
                // With a null title the slot is still supplied but emits nothing.
                Text(text = title, style = toolbarThemeData.textStyles.title)
            }
        },
        navigationIcon = {
            IconButton(onClick = onBack) {
                // The back icon sets no tint of its own, so its colour comes from the
                // navigationIconContentColor given in colors below.
                Icon(
                    imageVector = ImageVector.vectorResource(toolbarThemeData.icons.navigation),
                    contentDescription = provideString(StringKey.Common.ContentDescription.Back)
                )
            }
        },
        actions = {
            if (onFeedbackClick != null) {
                IconButton(onClick = onFeedbackClick) {
                    // This icon sets its tint directly to the theme's icon colour, the same value
                    // also passed as actionIconContentColor.
                    Icon(
                        imageVector = ImageVector.vectorResource(toolbarThemeData.icons.feedback),
                        contentDescription = provideString(StringKey.Destination.Game.Feedback.IconContentDescription),
                        tint = toolbarThemeData.colors.icon
                    )
                }
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = toolbarThemeData.colors.background,
            navigationIconContentColor = toolbarThemeData.colors.icon,
            actionIconContentColor = toolbarThemeData.colors.icon
        )
    )
}
