/*
 * Shows an introductory announcement dialog while a flag is set, filling its title, message and
 * call-to-action text from the localized string provider. A preview function renders it inside a
 * themed root and a minimum-size box.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ActionDialog
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot

/**
 * Emits nothing when showDialog is false, so the caller owns visibility and hides the dialog by
 * setting showDialog to false from onDismiss.
 */
@Composable
fun AnnouncementDialog(
    showDialog: Boolean,
    onDismiss: () -> Unit,
) {
    if (showDialog) {
        val strings = LocalStringProvider.current

        // Both the cancel and the action button only close the dialog
        ActionDialog(
            title = strings.getString(StringKey.Destination.Game.AnnouncementIntroductionTitle),
            message = strings.getString(StringKey.Destination.Game.AnnouncementIntroductionMessage),
            ctaText = strings.getString(StringKey.Destination.Game.AnnouncementIntroductionCta),
            onDismiss = onDismiss,
            onCtaClick = onDismiss,
        )
    }
}

/**
 * Forces the dialog on with a no-op dismiss, so it stays visible in previews.
 */
@Composable
fun PreviewAnnouncementDialog(
    isDarkTheme: Boolean,
) {
    PreviewRoot(isDarkTheme = isDarkTheme) {
        // Reserves at least 250 by 200 dp for the dialog.
        Box(
            modifier = Modifier
                .widthIn(min = 250.dp)
                .heightIn(min = 200.dp),
        ) {
            AnnouncementDialog(
                showDialog = true,
                onDismiss = {},
            )
        }
    }
}
