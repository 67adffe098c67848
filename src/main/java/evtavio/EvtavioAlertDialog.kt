/*
 * Shows a modal dialog with a title, a fixed English body and one confirm button. It holds no
 * state, so the caller decides when it appears and must hide it once the callback runs.
 */
package evtavio

import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Dialog that explains advertorials, closed through [onDismissRequest].
 *
 * Opened from [EvtavioStickyHeader].
 */
@Composable
fun EvtavioAlertDialog(onDismissRequest: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onDismissRequest) {
                Text(text = "Got it")
            }
        },
        title = {
            Text(text = "What is an evtavio disclaimer?")
        },
        text = {
            Text(
                text = "We want to be upfront with our readers about content we publish " +
                        "that has been paid for by other parties.\n\nThis content is designed " +
                        "to look and feel like our editorial articles, but it is produced in " +
                        "partnership with an external organisation or individual listed " +
                        "on this page."
            )
        }
    )
}
