/*
 * Shows a long-lasting snackbar whose visible content is drawn by a Compose view instead of the
 * default text.
 */
package com.pritefen.snackbar

import android.graphics.Color
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.snackbar.Snackbar
import messages.showSnackbar

class CustomSnackbar {

    companion object {

        fun showHtmlSnackbar(view: View, htmlText: String, action: (() -> Unit)?) {
            // The empty text and transparent background leave the inserted Compose view as the
            // only visible content.
            val snackbar: Snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG).apply {
                this.view.setBackgroundColor(Color.TRANSPARENT)
            }

            // Padding is cleared so the Compose content fills the snackbar edge to edge.
            val snackbarLayout: Snackbar.SnackbarLayout = (snackbar.view as Snackbar.SnackbarLayout).apply {
                setPadding(0, 0, 0, 0)
            }

            val composeView = ComposeView(view.context).apply {
                setContent {
                    // The last lambda lets the composable dismiss this snackbar.
                    showSnackbar(htmlText, action) { snackbar.dismiss() }
                }
            }
            snackbarLayout.addView(composeView, 0)
            snackbar.show()
        }
    }
}
