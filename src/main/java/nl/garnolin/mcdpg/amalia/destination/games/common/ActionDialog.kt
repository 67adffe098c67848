/*
 * Shows a modal dialog with an optional themed logo, a title, a message and one call-to-action
 * button, plus an optional close icon drawn over the top-left corner. ActionDialog hosts the
 * content in BasicAlertDialog and stacks AlertDialogContent and CloseButton in a Box. Colors, text
 * styles, logo and button styling all come from LocalThemeData, so callers must provide that
 * composition local, as PreviewRoot does for the preview. Neither the button nor the close icon
 * removes the dialog itself; it stays up while ActionDialog is composed, so callers hide it from
 * onCtaClick or onDismiss.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton.IconCtaButton
import nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton.TextCtaButton
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

import androidx.compose.ui.graphics.vector.ImageVector

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ActionDialog(
    title: String,
    message: String,
    ctaText: String,
    onCtaClick: () -> Unit,
    onDismiss: () -> Unit,
    ctaIcon: ImageVector? = null,
    isCloseButtonVisible: Boolean = false,
    dismissOnClickOutside: Boolean = false,
    dismissOnBackPress: Boolean = true,
) {
    // Clicks outside close the dialog only when the caller opts in. Back press reaches onDismiss
    // unless the caller opts out.
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        properties =
            DialogProperties(
                dismissOnBackPress = dismissOnBackPress,
                dismissOnClickOutside = dismissOnClickOutside,
            ),
    ) {
        // Children of a Box are drawn in order, so CloseButton, placed second, draws over the
        // content's top-left padding instead of pushing the content down.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            AlertDialogContent(
                title = title,
                message = message,
                ctaIcon = ctaIcon,
                ctaText = ctaText,
                onCtaClick = onCtaClick,
            )
            // Gets the same onDismiss as back press, so the close icon and the back gesture both
            // reach the caller through one callback.
            CloseButton(
                isCloseButtonVisible,
                onDismiss,
            )
        }
    }
}

/**
 * Picks the button variant from ctaIcon. For example, the preview passes no icon, so "Play"
 * renders through TextCtaButton. Both variants share the dialog's button theme.
 */
@Composable
private fun ActionDialogCtaButton(
    ctaIcon: ImageVector?,
    ctaText: String,
    buttonThemeData: ButtonThemeData,
    onCtaClick: () -> Unit,
) {
    if (ctaIcon != null) {
        IconCtaButton(
            ctaText,
            ctaIcon,
            buttonThemeData,
            onCtaClick,
        )
    } else {
        TextCtaButton(
            ctaText,
            buttonThemeData,
            onCtaClick,
        )
    }
}

@Composable
private fun AlertDialogContent(
    title: String,
    message: String,
    ctaIcon: ImageVector?,
    ctaText: String,
    onCtaClick: () -> Unit,
) {
    // Both values come from the same theme object, so the surface color and the dialog-specific
    // styles stay in step when the theme switches between light and dark.
    val materialTheme = LocalThemeData.current.material
    val dialogTheme = LocalThemeData.current.dialog

    // Modifier order matters here. clip comes before background so the fill gets the 10dp rounded
    // corners. The padding comes after fillMaxWidth and background, so it insets the content 20dp
    // on each side and 40dp at the top and bottom inside the colored area.
    Column(
        modifier =
            Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(materialTheme.colors.background)
                .fillMaxWidth()
                .padding(vertical = 40.dp)
                .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With no logo in the theme, both the image and its 20dp spacer are skipped, so the title
        // sits directly under the top padding.
        dialogTheme.icons.logo?.let { logo ->
            Image(
                modifier = Modifier.height(30.dp),
                painter = painterResource(logo),
                contentDescription = null,
                colorFilter = ColorFilter.tint(dialogTheme.colors.logo),
            )

            Spacer(
                modifier = Modifier.height(20.dp),
            )
        }

        Text(
            modifier = Modifier,
            text = title,
            style = dialogTheme.textStyles.title,
        )

        Spacer(
            modifier = Modifier.height(10.dp),
        )

        Text(
            modifier = Modifier,
            text = message,
            style = dialogTheme.textStyles.message,
        )

        // This gap separates the message from the button.
        Spacer(
            modifier = Modifier.height(30.dp),
        )

        ActionDialogCtaButton(
            ctaIcon,
            ctaText,
            dialogTheme.button,
            onCtaClick,
        )
    }
}

@Composable
private fun CloseButton(
    isCloseButtonVisible: Boolean,
    onDismiss: () -> Unit,
) {
    // When hidden, nothing is composed, so the Box sizes to the content alone.
    if (isCloseButtonVisible) {
        IconButton(
            onClick = onDismiss,
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewActionDialog(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean,
) {
    // Runs once for each value from BooleanPreviewProvider.
    PreviewRoot(isDarkTheme) {
        // Relies on the defaults: no icon, no close button, no outside-click dismissal, and back
        // press enabled.
        ActionDialog(
            title = "First game of the day",
            message = "Play now to get an extra point!",
            ctaText = "Play",
            onCtaClick = {},
            onDismiss = {},
        )
    }
}
