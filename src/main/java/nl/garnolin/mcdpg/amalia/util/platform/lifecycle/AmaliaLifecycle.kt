/*
 * Records the most recently created, started or resumed Activity and attaches the foreground
 * observer to the process lifecycle. register accepts any Context but switches to its application
 * context, and each of its two registrations takes effect only when that context is an
 * Application. currentActivity holds only a weak reference, so callers go through withActivity,
 * which runs the block only while that Activity is still reachable.
 */
package nl.garnolin.mcdpg.amalia.util.platform.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import java.lang.ref.WeakReference

/**
 * Object which register some global callbacks which check application lifecycle events.
 */
object AmaliaLifecycle {

    /**
     * Starts empty, and each created, started or resumed callback replaces it. No callback clears
     * it on stop or destroy, so it can still refer to a stopped Activity until that Activity is
     * collected.
     */
    var currentActivity: WeakReference<Activity> = WeakReference(null)
        private set

    fun register(context: Context) {
        val appContext = context.applicationContext
        registerActivityLifecycle(appContext)
        registerAppLifecycle(appContext)
    }

    fun withActivity(block: (Activity) -> Unit) {
        val activity = currentActivity.get()
        if (activity != null) {
            block(activity)
        }
    }

    private fun registerActivityLifecycle(context: Context) {
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = WeakReference(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = WeakReference(activity)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityStarted(activity: Activity) {
                currentActivity = WeakReference(activity)
            }

            override fun onActivityStopped(activity: Activity) {
            }
        }

        val application = context as? Application
        application?.registerActivityLifecycleCallbacks(callbacks)
    }

    private fun registerAppLifecycle(context: Context) {
        if (context is Application) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(
                AmaliaAppLifecycleObserver.instance
            )
        }
    }
}
