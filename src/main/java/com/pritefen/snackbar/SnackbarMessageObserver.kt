package com.pritefen.snackbar

import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.snackbar.SnackbarEvent
import app.snackbar.toSnackbarMessage

/**
 * Instances of this class can observe to the [SnackbarEvent] and show messages as [Snackbar]s.
 *
 * @param container The appropriate root of the hierarchy in which the messages should be displayed.
 */
class SnackbarMessageObserver(
    private val container: View,
    private val handleDeeplink: (deeplink: String) -> Unit,
) : DefaultLifecycleObserver {

    fun showMessage(snackbarMessageType: SnackbarEvent) {
        val snackbarMessage = snackbarMessageType.toSnackbarMessage()
        // Clicking the message opens its deeplink, if it has one
        showResourceMessage(snackbarMessage.stringRes) {
            snackbarMessage.deeplink?.let { handleDeeplink(it) }
        }
    }

    /**
     * Registers with the shared dispatcher for the owner's lifetime. onDestroy removes it,
     * otherwise the singleton would keep this observer and its container view.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        SnackbarDispatcher.getOrCreate().addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        SnackbarDispatcher.getOrCreate().removeObserver(this)
    }

    /**
     * The string is resolved from the container's context, so it follows that view's current
     * locale and configuration.
     */
    private fun showResourceMessage(@StringRes stringResId: Int, action: (() -> Unit)?) {
        val message = container.context.getString(stringResId)
        showText(text = message, action)
    }

    private fun showText(text: String, action: (() -> Unit)?) {
        CustomSnackbar.showHtmlSnackbar(view = container, htmlText = text, action)
    }
}
