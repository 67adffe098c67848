/*
 * Shows a confirmation dialog with localized title, message and close button whenever showDialog
 * is true, and a preview that renders it inside a themed root.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.push

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ActionDialog
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot

@Composable
fun PushSubscribedDialog(showDialog: Boolean, onClose: () -> Unit) {
    // When false, nothing is composed, so the dialog stays visible until the caller's state turns
    // showDialog off, typically from onClose.
    if (showDialog) {
        // Strings resolve through the provider in the current composition, so text follows
        // whatever provider an ancestor supplies.
        val provider = LocalStringProvider.current
        // Both the button and dismissal route to onClose, but only a tap outside dismisses it, not
        // the back button.
        ActionDialog(
            title = provider.getString(StringKey.Destination.Game.Push.SubscribedDialogTitle),
            message = provider.getString(StringKey.Destination.Game.Push.SubscribedDialogMessage),
            ctaText = provider.getString(StringKey.Destination.Game.Push.SubscribedDialogClose),
            onCtaClick = onClose,
            onDismiss = onClose,
            dismissOnBackPress = false,
            dismissOnClickOutside = true
        )
    }
}

@Preview
@Composable
internal fun PreviewPushSubscribedDialog(@PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean) {
    // The provider's boolean is passed as the theme flag, giving one preview per value.
    PreviewRoot(isDarkTheme) {
        // The minimum 250 by 200 dp box keeps the preview area large enough to show the dialog.
        Box(modifier = Modifier.widthIn(min = 250.dp).heightIn(min = 200.dp)) {
            PushSubscribedDialog(
                showDialog = true,
                onClose = {}
            )
        }
    }
}
