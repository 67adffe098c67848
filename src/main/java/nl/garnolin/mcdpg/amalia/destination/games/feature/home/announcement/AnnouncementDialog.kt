/*
 * Shows the announcement introduction dialog, with localized title, message and call-to-action
 * text, while the caller's flag is true, and previews it under a chosen theme. The caller owns
 * visibility: the button and dismissal both call onDismiss, and the caller must then set
 * showDialog to false to hide it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.announcement

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ActionDialog
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot

@Composable
fun AnnouncementDialog(
    showDialog: Boolean,
    onDismiss: () -> Unit
) {
    // When showDialog is false nothing is composed, so the dialog disappears on the next
    // recomposition with false.
    if (showDialog) {
        val stringProvider = LocalStringProvider.current

        // The call-to-action only acknowledges the announcement, since tapping it runs the same
        // callback as dismissing.
        ActionDialog(
            title = stringProvider.getString(StringKey.Destination.Game.AnnouncementIntroductionTitle),
            message = stringProvider.getString(StringKey.Destination.Game.AnnouncementIntroductionMessage),
            ctaText = stringProvider.getString(StringKey.Destination.Game.AnnouncementIntroductionCta),
            onCtaClick = onDismiss,
            onDismiss = onDismiss
        )
    }
}

@Composable
fun PreviewAnnouncementDialog(
    isDarkTheme: Boolean
) {
    PreviewRoot(isDarkTheme) {
        // Gives the always-visible dialog a centered area of at least 250 by 200 dp.
        Box(
            modifier = Modifier
                .widthIn(min = 250.dp)
                .heightIn(min = 200.dp),
            contentAlignment = Alignment.Center
        ) {
            AnnouncementDialog(
                showDialog = true,
                onDismiss = {}
            )
        }
    }
}
