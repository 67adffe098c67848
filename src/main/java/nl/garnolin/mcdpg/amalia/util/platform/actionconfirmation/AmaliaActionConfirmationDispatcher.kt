/*
 * Puts an action behind a two-step confirmation. The state is a volatile flag shared between the
 * caller's thread and a reset coroutine on ioDispatcher. The first stage sets the flag, shows the
 * toast and starts the reset job. The second stage cancels that job, clears the flag and runs the
 * action on the caller's thread.
 */
package nl.garnolin.mcdpg.amalia.util.platform.actionconfirmation

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

// The first call shows a confirmation toast; a second call within the timeout runs the action.
internal class AmaliaActionConfirmationDispatcher(
    private val applicationContext: Context,
    private val ioDispatcher: CoroutineDispatcher
) {

    private val stageScope = CoroutineScope(ioDispatcher)
    private var stageJob: Job? = null
    @Volatile
    private var isInSecondStage = false

    @Suppress("Unused")
    operator fun invoke(confirmationText: String, onActionConfirmed: () -> Unit) {
        if (!isInSecondStage) {
            invokeFirstStage(confirmationText)
        } else if (isInSecondStage) {
            invokeSecondStage(onActionConfirmed)
        }
    }

    private fun invokeFirstStage(confirmationMessage: String) {
        isInSecondStage = true
        showConfirmationToast(confirmationMessage)
        // Any earlier reset job is cancelled first, so only the newest window counts.
        startSecondStageTimeout()
    }

    private fun invokeSecondStage(onActionConfirmed: () -> Unit) {
        stageJob?.cancel()
        // The flag is cleared before the action runs, so a call made inside the action starts a
        // new first stage.
        isInSecondStage = false
        onActionConfirmed()
    }

    private fun startSecondStageTimeout() {
        stageJob?.cancel()
        stageJob = stageScope.launch {
            delay(CONFIRMATION_TIMEOUT)
            isInSecondStage = false
        }
    }

    private fun showConfirmationToast(message: String) {
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * Example: a call at 0 s shows the toast, a call at 3 s runs the action, and a call at 5 s
         * shows the toast again.
         */
        private val CONFIRMATION_TIMEOUT = 4.seconds
    }
}
