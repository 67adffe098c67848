/*
 * Shows blocking alert dialogs for a report form's validation and upload states, each with one
 * confirm button. StateDialog picks a message from the ReportUiState and decides which callback
 * the button calls. ValidationAlertDialog draws the dialog, and invalidFieldsErrorMsg builds the
 * missing-fields text from string resources.
 */
package bralavio.components

import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.brandColor
import com.pritefen.bralavio.ReportUiState
import com.mecom.bd.nl.R

@Composable
fun StateDialog(
    validationDialogState: ReportUiState,
    mandatoryInputFields: List<String>,
    onUploadSuccess: () -> Unit,
    onDismissErrorDialogPressed: () -> Unit
) {
    // Editing and Failed send the button to onDismissErrorDialogPressed, while Idle and Sent send
    // it to onUploadSuccess; any other state shows nothing.
    if (validationDialogState == ReportUiState.Editing) {
        val errorMsg = invalidFieldsErrorMsg(invalidFields = mandatoryInputFields)
        ValidationAlertDialog(
            errorMsg
        ) { onDismissErrorDialogPressed() }
    } else if (validationDialogState == ReportUiState.Failed) {
        val uploadErrorMsg = stringResource(id = R.string.report_news_upload_error_title)
        ValidationAlertDialog(
            uploadErrorMsg
        ) { onDismissErrorDialogPressed() }
    } else if (validationDialogState == ReportUiState.Idle) {
        val info = stringResource(R.string.report_news_uploading_started)
        ValidationAlertDialog(
            info
        ) { onUploadSuccess() }
    } else if (validationDialogState == ReportUiState.Sent) {
        val success = stringResource(R.string.report_news_upload_success_title)
        ValidationAlertDialog(
            success
        ) { onUploadSuccess() }
    }
}

@Composable
private fun ValidationAlertDialog(message: String, onDismiss: () -> Unit) {
    // An empty onDismissRequest means tapping outside or pressing back leaves the dialog open, so
    // only the button closes it.
    AlertDialog(onDismissRequest = { },
        confirmButton = {
            TextButton(
                onClick = { onDismiss() },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.brandColor,
                ),
            ) {
                Text(text = stringResource(id = R.string.report_news_gotit), color = androidx.compose.ui.graphics.Color.White)
            }
        },
        title = {
            Text(message)
        })
}

@Composable
private fun invalidFieldsErrorMsg(invalidFields: List<String>): String {
    var errorMsg = ""
    // An empty list leaves errorMsg empty, so the result is just the title text.
    if (invalidFields.isNotEmpty()) {
        val description = mutableListOf<String>()
        // Known keys are added in the fixed order name, email, location, phone, whatever order the
        // list has; unknown keys are skipped, and a repeated key is added once.
        if (
            invalidFields.contains("name")
        ) {
            description.add(stringResource(R.string.report_news_alert_name))
        }
        if (
            invalidFields.contains("email")
        ) {
            description.add(stringResource(R.string.report_news_alert_email))
        }
        if (
            invalidFields.contains("location")
        ) {
            description.add(stringResource(R.string.report_news_alert_location))
        }
        if (
            invalidFields.contains("phone")
        ) {
            description.add(stringResource(R.string.report_news_alert_phone))
        }
        // If the list has only unknown keys, the text is still the as-well prefix plus a space,
        // with no field names after it.
        val concat = StringBuilder(stringResource(R.string.report_news_alert_as_well) + " ")
        // Index 0 is checked first, so one entry A gives "A", two give "A <and> B", and three give
        // "A, B <and> C".
        description.forEachIndexed { i, _ ->
            concat.append(
                when (i) {
                    0 -> ""
                    description.size - 1 -> " " + stringResource(R.string.report_news_alert_as_and) + " "
                    else -> ", "
                }
            )
                .append(description[i])
        }
        errorMsg = concat.toString()
    }

    // The title is joined to the field text with no separator added.
    return stringResource(R.string.report_news_alert_title) + errorMsg
}
