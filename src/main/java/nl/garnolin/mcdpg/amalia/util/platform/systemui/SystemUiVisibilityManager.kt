/*
 * Hides and shows an activity's system bars, optionally after a delay, and each call cancels any
 * pending delayed hide so the latest request wins. Delayed work runs in a scope on the given
 * dispatcher under a supervisor job, so cancelling children leaves the scope reusable. Hiding lets
 * content draw behind the bars, and showing restores fitting.
 */
package nl.garnolin.mcdpg.amalia.util.platform.systemui

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The window is changed from coroutines on this dispatcher, so it must run on the thread that owns
 * the activity's views.
 */
class SystemUiVisibilityManager(private val mainDispatcher: CoroutineDispatcher) {

    private val supervisor: CompletableJob = SupervisorJob()
    private val scope = CoroutineScope(mainDispatcher + supervisor)

    fun hide(activity: Activity) {
        supervisor.cancelChildren()
        activity.fitSystemWindows(false)

        activity.getInsetsController().apply {
            hide(WindowInsetsCompat.Type.systemBars())
            // Bars hidden this way can be revealed briefly by a swipe and then hide again by
            // themselves.
            setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
        }
    }

    fun hideAfterDelay(activity: Activity, milliseconds: Long) {
        supervisor.cancelChildren()
        scope.launch {
            // delay is cancellable, so a show, hide or new hideAfterDelay before it expires stops
            // this hide.
            delay(milliseconds)
            hide(activity)
        }
    }

    fun show(activity: Activity) {
        supervisor.cancelChildren()
        activity.fitSystemWindows(true)

        activity.getInsetsController().apply {
            show(WindowInsetsCompat.Type.systemBars())
        }
    }

    private fun Activity.fitSystemWindows(fitSystemWindow: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, fitSystemWindow)
    }

    /**
     * A fresh controller wrapper is made per call, so none is kept between calls.
     */
    private fun Activity.getInsetsController(): WindowInsetsControllerCompat {
        return WindowInsetsControllerCompat(
            window,
            window.decorView
        )
    }
}
