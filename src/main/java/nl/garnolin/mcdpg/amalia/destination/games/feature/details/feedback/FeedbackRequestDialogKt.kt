/*
 * Shows a feedback request dialog built from localised strings and the theme's feedback dialog
 * icon, and leaves layout and button handling to ActionDialog. The caller owns the visibility flag
 * and both callbacks, so hiding the dialog after a tap or dismiss is its job. A preview composable
 * renders the dialog always shown, inside a minimum-sized box, in light or dark theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.feedback

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ActionDialog
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
internal fun FeedbackRequestDialog(showDialog: Boolean, onCtaClick: () -> Unit, onDismiss: () -> Unit) {
    // Nothing is composed when showDialog is false, so the string and icon lookups run only while
    // the dialog is visible.
    if (showDialog) {
        val stringProvider = LocalStringProvider.current
        val title = stringProvider.getString(StringKey.Destination.Game.Feedback.RequestTitle)
        val message = stringProvider.getString(StringKey.Destination.Game.Feedback.RequestMessage)
        val ctaText = stringProvider.getString(StringKey.Destination.Game.Feedback.RequestCta)

        val theme = LocalThemeData.current.dialog
        val icon = ImageVector.vectorResource(theme.icons.feedback)

        ActionDialog(
            title,
            message,
            ctaText,
            onCtaClick,
            onDismiss,
            icon,
            true
        )
    }
}

@Composable
internal fun PreviewFeedbackRequestDialog(isDarkTheme: Boolean) {
    PreviewRoot(isDarkTheme) {
        // The minimum size gives the preview room to draw the dialog, whose callbacks here do
        // nothing.
        Box(
            modifier = Modifier
                .widthIn(min = 250.dp)
                .heightIn(min = 200.dp),
            contentAlignment = Alignment.Center
        ) {
            FeedbackRequestDialog(
                showDialog = true,
                onCtaClick = { },
                onDismiss = { }
            )
        }
    }
}
