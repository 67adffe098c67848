/*
 * Wraps the platform OrientationEventListener so that rotation degrees reach one replaceable
 * callback, and only while the system auto-rotate setting is on. The activity is held weakly for
 * that check, and enable and disable forward directly to the wrapped listener.
 */
package nl.garnolin.mcdpg.amalia.util.platform.orientation

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.view.OrientationEventListener
import java.lang.ref.WeakReference

class SimpleOrientationEventListener(activity: Activity) {

    private var onOrientationChangedListener: ((degrees: Int) -> Unit)? = null
    private val contextReference = WeakReference<Context?>(activity)

    private val orientationListener = object : OrientationEventListener(activity) {
        override fun onOrientationChanged(orientation: Int) {
            val context = contextReference.get()
            // Events are dropped if the activity has been collected or auto-rotate is off; the
            // setting is read on every event, so toggling it takes effect at once.
            if (context != null && context.isAutoRotationEnabled()) {
                onOrientationChangedListener?.invoke(orientation)
            }
        }
    }

    /**
     * A missing setting defaults to 0 and counts as disabled.
     */
    internal fun Context.isAutoRotationEnabled(): Boolean =
        Settings.System.getInt(this.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1

    fun disable() {
        orientationListener.disable()
    }

    fun enable() {
        orientationListener.enable()
    }

    /**
     * Passing null silences events without disabling the sensor listener.
     */
    fun setOnOrientationChangedListener(onOrientationChanged: ((degrees: Int) -> Unit)?) {
        onOrientationChangedListener = onOrientationChanged
    }
}
