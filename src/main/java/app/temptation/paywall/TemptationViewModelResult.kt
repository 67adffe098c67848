/*
 * Carries a resolved view, its placement name and a flag used to lock fullscreen dialogs.
 */
package app.temptation.paywall

import android.view.View

data class TemptationViewModelResult(
    val view: View,
    val position: String,
    val reduced: Boolean
)
