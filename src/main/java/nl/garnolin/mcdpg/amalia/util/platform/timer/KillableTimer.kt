/*
 * Runs onFinish once, future milliseconds after construction starts the timer; kill cancels it and
 * drops the callback.
 */
package nl.garnolin.mcdpg.amalia.util.platform.timer

import android.os.CountDownTimer

class KillableTimer(
    var future: Long,
    var onFinish: Runnable?
) : CountDownTimer(future, Long.MAX_VALUE) {

    var killed = false

    init {
        start()
    }

    fun kill() {
        killed = true
        onFinish = null
        cancel()
    }

    override fun onTick(millisUntilFinished: Long) {
        // do nothing
    }

    override fun onFinish() {
        // Skipped once killed, even if onFinish is reassigned afterwards.
        when (killed) {
            false -> onFinish?.run()
            true -> Unit
        }
    }
}
