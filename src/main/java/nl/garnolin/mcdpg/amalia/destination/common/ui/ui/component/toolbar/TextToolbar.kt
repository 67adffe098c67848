/*
 * Shows a toolbar whose only content is one text label, passing the color, icon tint, back-enabled
 * flag and back callback straight to Toolbar; PreviewTextToolbar renders it with fixed sample
 * values.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.ui.component.toolbar

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

@Composable
fun PreviewTextToolbar() {
    TextToolbar(
        Color.White,
        text = "Title",
        iconTint = Color.Black,
        onBack = {}
    )
}

@Composable
fun TextToolbar(
    color: Color,
    text: String,
    iconTint: Color,
    onBackEnabled: Boolean = true,
    textStyle: TextStyle = MaterialTheme.typography.titleLarge,
    onBack: () -> Unit,
) {
    // The label goes in Toolbar's trailing content lambda, and textStyle falls back to the current
    // theme's titleLarge.
    Toolbar(color, iconTint, onBackEnabled, onBack) {
        Text(
            text = text,
            style = textStyle
        )
    }
}
