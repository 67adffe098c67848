/*
 * Sends back-key events on a DialogFragment's dialog to a callback; the key listener is set on
 * resume and cleared on pause, so it only acts while the fragment is resumed.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Call the callback [onBackPressed] on back press events. If the callback returns true, the event is consumed.
 */
internal fun DialogFragment.onBackPressed(onBackPressed: () -> Boolean) {
    val onBackPressedListener = DialogInterface.OnKeyListener { _, keyCode, event ->
        when {
            // Matches any action other than key-down, including a null event, so one press runs
            // the callback once; a true result consumes the event.
            keyCode == KeyEvent.KEYCODE_BACK && event?.action != KeyEvent.ACTION_DOWN -> onBackPressed()
            else -> false
        }
    }
    val observer = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            dialog?.setOnKeyListener(onBackPressedListener)
        }

        override fun onPause(owner: LifecycleOwner) {
            dialog?.setOnKeyListener(null)
        }
    }
    lifecycle.addObserver(observer)
}
