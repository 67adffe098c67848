/*
 * Shows a paywall view inside a fully expanded bottom sheet. The caller passes the view through
 * setTemptationView before the sheet's view is created; onViewCreated then makes it fill the
 * container and adds it, or dismisses the sheet when none was given. A local broadcast with the
 * action dismissTemptationView closes the sheet while its view exists.
 */
package app.temptation.paywall

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mecom.bd.nl.R

class PaywallSheet : BottomSheetDialogFragment(R.layout.activity_login_seduction) {

    private var temptationView: View? = null
    private var container: FrameLayout? = null

    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so it only listens while the
     * sheet's view is alive.
     */
    private val dismissReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(dismissReceiver)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        (view as? ViewGroup)?.layoutTransition?.setAnimateParentHierarchy(false)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(dismissReceiver, IntentFilter("dismissTemptationView"))
        temptationView?.apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
        }
        container = view.findViewById(R.id.login_seduction_container)
        container?.apply {
            // If the container id is absent from the layout, nothing is added and the sheet is not
            // dismissed either.
            temptationView?.let { addView(it) } ?: dismiss()
        }
        (dialog as BottomSheetDialog?)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * A view set after onViewCreated has run is not added until the sheet's view is created again.
     */
    fun setTemptationView(temptationView: View) {
        this.temptationView = temptationView
    }
}
