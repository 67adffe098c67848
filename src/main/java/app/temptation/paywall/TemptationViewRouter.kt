/*
 * Picks how a resolved view is presented from its position string: a PaywallSheet for OVERLAY, a
 * dialog for POPUP, the toaster for TOAST and a fullscreen dialog for FULLSCREEN. Any other
 * position shows nothing. Each dialog kind uses its own fragment tag, so showing a new one first
 * dismisses an earlier dialog under that tag.
 */
package app.temptation.paywall

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pritefen.temptationviews.ToasterContainer

class TemptationViewRouter(
    private val supportFragmentManager: FragmentManager,
    private val toasterContainer: ToasterContainer?
) {
    private fun showFragment(
        tag: String,
        dialog: DialogFragment,
        temptationViewResult: TemptationViewModelResult
    ) {
        // Replacing an earlier dialog with the same tag keeps only one dialog of each kind on
        // screen.
        val old = supportFragmentManager.findFragmentByTag(tag)
        (old as? DialogFragment)?.dismiss()
        dialog.show(supportFragmentManager, tag)
    }

    fun showTemptationView(temptationViewResult: TemptationViewModelResult) {
        when (temptationViewResult.position) {
            "OVERLAY" -> {
                PaywallSheet().apply {
                    this.setTemptationView(temptationViewResult.view)
                    showFragment("temptation_overlay", this, temptationViewResult)
                }
            }
            "POPUP" -> {
                // Created without arguments, so the FULLSCREEN flag is absent and the default
                // dialog style is used.
                TemptationDialogFragment().apply {
                    this.setTemptationView(temptationViewResult.view)
                    showFragment("temptation_popup", this, temptationViewResult)

                }
            }
            "TOAST" -> toasterContainer?.show(temptationViewResult.view)

            "FULLSCREEN" -> {
                TemptationDialogFragment.createFragment(true).apply {
                    this.setTemptationView(temptationViewResult.view)
                    // A reduced fullscreen dialog cannot be closed by back or an outside touch,
                    // only by code such as a dismiss action broadcast.
                    if (temptationViewResult.reduced) {
                        this.isCancelable = false
                    }
                    showFragment("temptation_fullscreen", this, temptationViewResult)
                }
            }
        }
    }
}
