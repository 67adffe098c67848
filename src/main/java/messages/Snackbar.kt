package messages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp

/**
 * The app's snackbar content, drawn inside the (transparent) Material snackbar by CustomSnackbar:
 * the message, given as HTML, and a close button. With an action, tapping the message runs it and
 * closes the snackbar.
 */
@Composable
fun showSnackbar(htmlText: String, action: (() -> Unit)?, onDismiss: () -> Unit) {
    Snackbar(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .then(
                if (action != null) {
                    Modifier.clickable {
                        action()
                        onDismiss()
                    }
                } else {
                    Modifier
                }
            ),
        dismissAction = {
            TextButton(onClick = onDismiss) { Text("✕") }
        }
    ) {
        Text(AnnotatedString.fromHtml(htmlText))
    }
}
