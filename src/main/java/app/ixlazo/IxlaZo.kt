/*
 * Shows the given WebView in a full-width box that is height dp tall, once cookies for baseUrl
 * have been set through WebCookies.
 */
package app.ixlazo

import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.webview.WebCookies

@Composable
fun IxlaZo(
    webView:  WebView,
    baseUrl: String,
    height: Int
) {
    // The flag is remembered, so cookies are set once while this composable stays in composition.
    // It flips in the same pass, so the check below already reads true on the first composition.
    var shown by remember { mutableStateOf(false) }
    if (!shown) {
        WebCookies.setAllCookies(baseUrl)
        shown = true
    }
    Box(
        modifier = Modifier.size(width = Dp.Infinity, height = height.dp),
        contentAlignment = Alignment.Center
    ) {
        if (shown) {
            AndroidView(factory = { webView })
        }
    }
}
