/*
 * A launcher activity that receives an AmaliaNextIntentStack as an intent extra, starts every
 * queued intent in onCreate, and then finishes. The base class does the launching and finishing;
 * this class only supplies the stack and an empty cleanup.
 */
package nl.garnolin.mcdpg.amalia.common.activity.intentqueue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import nl.garnolin.mcdpg.amalia.common.activity.intentqueue.model.AmaliaNextIntentStack

class AmaliaLaunchIntentsActivity : AmaliaQueueIntentsActivity() {

    companion object {
        /**
         * Build the launch intent here so the stack is stored under the key that nextIntents reads
         * back.
         */
        fun newIntent(context: Context, nextIntents: AmaliaNextIntentStack): Intent {
            return Intent(context, AmaliaLaunchIntentsActivity::class.java).putExtra(Arg.NEXT_INTENTS, nextIntents)
        }
    }

    private object Arg {
        const val NEXT_INTENTS = "ARG_NEXT_INTENT"
    }

    /**
     * Evaluated lazily on first access, which is requestContinue in onCreate; missing extras, or
     * an extra of another type, becomes an IllegalArgumentException.
     */
    override val nextIntents by lazy {
        val extras = intent?.extras ?: throw IllegalArgumentException("No arguments passed")
        try {
            (extras[Arg.NEXT_INTENTS] as AmaliaNextIntentStack)
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("${Arg.NEXT_INTENTS} argument is required.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launches every queued intent and finishes within the same onCreate call.
        requestContinue()
    }

    override fun cleanup() {
        // we don't need to clean
    }
}
