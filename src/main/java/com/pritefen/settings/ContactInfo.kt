/*
 * Embeds an Android WebView in Compose that loads the given URL. The factory runs only when the
 * view is first created, so a later change of url does not reload the page.
 */
package com.pritefen.settings

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.mecom.bd.nl.R

/**
 * Shows the contact info page at [url] in a WebView.
 */
@Composable
fun ContactInfoView(url: String) {
    val context = LocalContext.current

    AndroidView(factory = {
        WebView(context).apply {
            webViewClient = WebViewClient()
            setBackgroundColor(context.getColor(R.color.primaryBackgroundColor))
            loadUrl(url)
        }
    })
}
