/*
 * Pairs a string resource with an optional deeplink, null by default.
 */
package app.snackbar

import androidx.annotation.StringRes

data class SnackbarMessage(
    @StringRes val stringRes: Int,
    val deeplink: String? = null,
)
