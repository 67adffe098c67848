package app.theme

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.extensions.applyNavigationBarStyle
import com.pritefen.MainApplication

/**
 * Registers activity lifecycle callbacks that let an AppCompatActivity draw the
 * system bar backgrounds when it is created and apply the navigation bar style
 * whenever it is resumed.
 */
class ThemeLifecycleRegistrar(private val application: MainApplication) {

    /**
     * Start observing activity lifecycles.
     */
    fun register() {
        application.registerActivityLifecycleCallbacks(ThemeLifecycleCallbacks())
    }

    private class ThemeLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is AppCompatActivity) {
                // Set at creation so the window draws its own system bar backgrounds. Activities
                // that are not AppCompatActivity are skipped.
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            if (activity is AppCompatActivity) {
                // Runs on every resume rather than once, so the style is reapplied each time the
                // activity returns to the foreground.
                activity.applyNavigationBarStyle()
            }
        }

        /**
         * The remaining callbacks do nothing.
         */
        override fun onActivityPaused(activity: Activity) = Unit

        override fun onActivityStarted(activity: Activity) = Unit

        override fun onActivityStopped(activity: Activity) = Unit

        override fun onActivityDestroyed(activity: Activity) = Unit

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    }
}
