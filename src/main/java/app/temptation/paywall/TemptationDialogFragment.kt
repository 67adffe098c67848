/*
 * Shows a view built elsewhere inside a dialog, which can be fullscreen, and closes the dialog
 * when a local broadcast with the action "dismissTemptationView" arrives. The caller must hand the
 * view in through setTemptationView before the fragment's view is created. onViewCreated then
 * attaches it to the layout's container, or records an exception and dismisses the dialog if no
 * view was set. The dismiss receiver is registered in onViewCreated and unregistered in
 * onDestroyView, so it listens only while the fragment's view exists.
 */
package app.temptation.paywall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mecom.bd.nl.R

class TemptationDialogFragment : AppCompatDialogFragment(R.layout.activity_login_seduction) {

    companion object {
        /**
         * The fullscreen flag goes into the arguments bundle, which is restored when the fragment
         * is recreated, and onCreate reads it from there.
         */
        fun createFragment(fullscreen: Boolean): TemptationDialogFragment {
            return TemptationDialogFragment().apply {
                arguments = bundleOf(
                    "FULLSCREEN" to fullscreen
                )
            }
        }
    }

    /**
     * Held only in memory and not written to any bundle, so a fragment recreated by the system has
     * null here and dismisses itself in onViewCreated.
     */
    private var temptationView: View? = null
    private var container: FrameLayout? = null
    /**
     * Any broadcast that reaches this receiver closes the dialog;
     * TemptationRepository.createDismissIntent builds the matching intent.
     */
    private val dismissReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments?.getBoolean("FULLSCREEN") == true) {
            // setStyle must run before the dialog is built, which is why it is called in onCreate;
            // without the flag the default dialog style is kept.
            setStyle(STYLE_NORMAL, R.style.ThemeOverlay_MaterialComponents)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so a dismiss broadcast can no longer reach
        // a fragment whose view is gone.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(dismissReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view as? ViewGroup)?.layoutTransition?.setAnimateParentHierarchy(false)

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(dismissReceiver, IntentFilter("dismissTemptationView"))

        // When no view was set this safe call does nothing, and the null check below handles that
        // case.
        temptationView?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
        }

        container = view.findViewById(R.id.login_seduction_container)
        // A local copy lets the null check smart-cast, which the mutable property does not allow.
        val temptationView = temptationView
        if (temptationView == null) {
            FirebaseCrashlytics.getInstance()
                .recordException(NullPointerException("Temptation view was null at the time of initializing the overlay"))
            dismiss()
        } else {
            container?.addView(temptationView)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // The normal show can throw, for example after the host's state has been saved.
            super.show(manager, tag)
        } catch (e: Exception) {
            // Fall back to adding the dialog through a transaction that allows state loss
            val ft = manager.beginTransaction()
            ft.add(this@TemptationDialogFragment, tag)
            ft.commitAllowingStateLoss()
        }
    }

    /**
     * Must be called before show, because the view is read only once, in onViewCreated.
     */
    fun setTemptationView(temptationView: View) {
        this.temptationView = temptationView
    }

}
