/*
 * Lays out labeled app and device details as a vertical list of rows, each showing a title above
 * its value. AppInfoView pairs fixed English titles with the caller's values and puts a themed
 * divider between rows. AppInfoItem draws one row, and a long press on it copies the value and
 * shows a short toast naming the title.
 */
package com.pritefen.settings

import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.mecom.bd.nl.R

// Long press copies the value to the clipboard; a plain click does nothing.
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AppInfoItem(title: String, value: String) {
    // The clipboard, the context and the toast text are read here during composition because
    // composition locals and stringResource cannot be called inside the click lambda, which only
    // captures them.
    val clipboardManager = LocalClipboardManager.current
    val context=LocalContext.current
    // The title fills the format argument of the copied-text resource, so the toast names which
    // field was copied.
    val text= stringResource(id = R.string.settings_copied_text,title)
    // combinedClickable comes before padding, so the whole padded row receives the long press, not
    // just the text. onClick must be passed, so it is left empty.
    Column(
        Modifier
            .fillMaxWidth()
            .combinedClickable(
                onLongClick = {
                    clipboardManager.setText(AnnotatedString(value))
                    Toast
                        .makeText(
                            context,
                            text,
                            Toast.LENGTH_SHORT
                        )
                        .show()
                },
                onClick = {}
            )
            .padding(horizontal = 20.dp, vertical = 10.dp)
    ) {
        // The title uses the primary text color and the value below it the secondary one.
        Text(
            title, style = TextStyle(colorResource(R.color.primaryTextColor))
        )
        Text(
            value, style = TextStyle(colorResource(R.color.secondaryTextColor))
        )
    }
}

@Composable
fun AppInfoView(
    appName: String,
    appVersion: String,
    pushToken: String,
    firebaseInstanceId: String,
    userId: String,
    deviceName: String,
    androidVersion: String
) {
    // Pads 20 dp above and below the list and none at the sides, since each row adds its own 20 dp
    // horizontal inset.
    Column(
        Modifier
            .background(colorResource(R.color.primaryBackgroundColor))
            .padding(0.dp, 20.dp)
    ) {
        // Seven rows appear in fixed order with six dividers, one between each neighbouring pair
        // and none at either end.
        AppInfoItem("App name", appName)
        HorizontalDivider(color = colorResource(R.color.dividerColor))
        AppInfoItem("App version", appVersion)
        HorizontalDivider(color = colorResource(R.color.dividerColor))
        AppInfoItem("Push token", pushToken)
        HorizontalDivider(color = colorResource(R.color.dividerColor))
        AppInfoItem("Firebase Instance ID", firebaseInstanceId)
        HorizontalDivider(color = colorResource(R.color.dividerColor))
        AppInfoItem("User ID", userId)
        HorizontalDivider(color = colorResource(R.color.dividerColor))
        AppInfoItem("Device name", deviceName)
        HorizontalDivider(color = colorResource(R.color.dividerColor))
        AppInfoItem("Android version", androidVersion)
    }

}
