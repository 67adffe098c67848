package scheduling

import android.os.Handler
import android.os.Looper

/**
 * Runs a task on the main thread after a delay.
 */
object TaskScheduler {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Returns false when the task could not be queued (the main looper is quitting).
     */
    fun schedule(task: () -> Unit, delayMillis: Long): Boolean =
        mainHandler.postDelayed(task, delayMillis)
}
