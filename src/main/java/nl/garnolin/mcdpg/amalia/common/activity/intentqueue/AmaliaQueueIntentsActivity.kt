/*
 * A base activity that works through a queue of follow-up intents. Subclasses supply the stack and
 * call requestContinue to start each entry as an activity or service and then finish, or call
 * requestExit to finish without starting anything. Cleanup runs when finishing and again in
 * onDestroy.
 */
package nl.garnolin.mcdpg.amalia.common.activity.intentqueue

import androidx.appcompat.app.AppCompatActivity
import nl.garnolin.mcdpg.amalia.common.activity.intentqueue.model.AmaliaNextIntentStack
import nl.garnolin.mcdpg.amalia.common.activity.intentqueue.model.AmaliaNextIntentType

abstract class AmaliaQueueIntentsActivity(contentLayoutId: Int = 0) : AppCompatActivity(contentLayoutId) {

    protected abstract val nextIntents: AmaliaNextIntentStack

    private fun proceedToNextIntents() {
        // Entries start in the order values yields them; any type other than Activity or Service
        // is skipped.
        for (nextIntent in nextIntents.values) {
            when (nextIntent.intentType) {
                AmaliaNextIntentType.Activity -> startActivity(nextIntent.intent)
                AmaliaNextIntentType.Service -> startService(nextIntent.intent)
                else -> { }
            }
        }
    }

    /**
     * Cleanup comes before finish; the isFinishing check avoids a second finish when the activity
     * is already ending.
     */
    private fun endSafely() {
        cleanup()
        if (!isFinishing) {
            finish()
        }
    }

    override fun onDestroy() {
        cleanup()
        super.onDestroy()
    }

    protected fun requestContinue() {
        proceedToNextIntents()
        endSafely()
    }

    protected fun requestExit() {
        endSafely()
    }

    /**
     * Can run from endSafely and again from onDestroy, so implementations should tolerate repeated
     * calls.
     */
    protected abstract fun cleanup()
}
