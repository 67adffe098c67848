package nl.garnolin.mcdpg.amalia.auth.core.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.R
import nl.garnolin.mcdpg.amalia.auth.core.data.AuthGateLastHistoryRepository
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.common.activity.intentqueue.AmaliaQueueIntentsActivity
import nl.garnolin.mcdpg.amalia.common.activity.intentqueue.model.AmaliaNextIntentStack
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.koin.AmaliaKoinModuleQualifiers
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.component.get

/**
 * Activity responsible for making sure the user is allowed to access the content.
 * Will show a loading while verifying it is authorized to view the content.
 * If the user is authorized to view the content, will continue to the next activity.
 * Otherwise it exits.
 */
public class AmaliaAuthGateActivity : AmaliaQueueIntentsActivity(R.layout.mcdpg_activity_auth_gate), AmaliaKoinComponent {

    /**
     * Cache of the last auth response per content type.
     */
    private val lastHistory: AuthGateLastHistoryRepository by lazy {
        this.get()
    }

    /**
     * Module used for this feature module to get access to the configured authProvider.
     */
    private val authModule: AmaliaAuthCoreModule by lazy {
        // Throws ClassCastException if the module registered under this qualifier is not an
        // AmaliaAuthCoreModule.
        getKoin().get<AmaliaModule<*>>(
            AmaliaKoinModuleQualifiers.getQualifier(AmaliaAuthCoreModule::class),
        ) as AmaliaAuthCoreModule
    }

    /**
     * Used to report exceptions from the auth provider.
     */
    private val monitor: Monitor by lazy {
        this.get()
    }

    private val mainDispatcherQualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher
    private val mainDispatcher: CoroutineDispatcher by lazy {
        get(mainDispatcherQualifier)
    }
    private val loadingIndicator: ProgressBar by lazy {
        findViewById<ProgressBar>(R.id.loading_indicator)!!
    }

    private var authProviderJob: Job? = null

    private var spinnerJob: Job? = null

    /**
     * Read lazily, so a missing or mistyped extra fails on first use rather than at creation.
     */
    private val contentType: MCDPGAuthContent by lazy { requireArgument<MCDPGAuthContent>(Arg.CONTENT_TYPE) }
    override val nextIntents: AmaliaNextIntentStack by lazy { requireArgument<AmaliaNextIntentStack>(Arg.NEXT_INTENTS) }

    /**
     * Stores every response, including failures, before acting on it. Only an Allowed entry lets a
     * later gate for the same content type skip the provider.
     */
    private var allowedToPlayCallback: ((MCDPGAuthProviderResponse) -> Unit)? = { response ->
        this.lastHistory.set(this.contentType, response)
        when (response) {
            MCDPGAuthProviderResponse.Success.Allowed -> this.requestContinue()
            MCDPGAuthProviderResponse.Success.NotAllowed -> this.requestExit()
            is MCDPGAuthProviderResponse.Failure -> {
                this.monitor.sendException(response.exception)
                this.requestExit()
            }
        }
    }

    /**
     * Each access builds a new scope, so cleanup cancels the spinner coroutine through its job.
     */
    private val main: CoroutineScope
        get() = CoroutineScope(this.mainDispatcher)

    private val cachedAuthCheckAllowed: Boolean
        /**
         * True when the last auth response stored for this content type was allowed.
         */
        get() = this.lastHistory.get(this.contentType) == MCDPGAuthProviderResponse.Success.Allowed

    private object Arg {
        const val CONTENT_TYPE = "ARG_CONTENT_TYPE"
        const val NEXT_INTENTS = "ARG_NEXT_INTENT"
    }

    /**
     * Reads a required intent extra, failing when no extras were passed or the value has the wrong type.
     */
    private inline fun <reified T> requireArgument(key: String): T {
        val extras = intent?.extras ?: throw IllegalArgumentException("No arguments passed")
        val value = extras.get(key)
        return try {
            // A value of the wrong type is rethrown as IllegalArgumentException naming the key.
            value as T
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("$key argument is required.")
        }
    }

    override fun cleanup() {
        // Clearing the callback and cancelling the job keeps a launch that has not started yet
        // from calling the provider.
        this.allowedToPlayCallback = null
        this.authProviderJob?.cancel()
        this.authProviderJob = null
        this.spinnerJob?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.showSpinner()

        // A cached Allowed result continues at once without calling the provider. The spinner
        // coroutine is already running either way.
        if (this.shouldSkipAuthCheck()) {
            this.requestContinue()
        } else {
            this.authProviderJob = this.main.launch {
                // If cleanup ran before this coroutine started, the callback is null and the
                // provider is never called.
                this@AmaliaAuthGateActivity.allowedToPlayCallback?.let { callback ->
                    this@AmaliaAuthGateActivity.authModule.authProvider.isAllowedToPlay(
                        this@AmaliaAuthGateActivity.contentType,
                        callback,
                    )
                }
            }
        }
    }

    private fun shouldSkipAuthCheck(): Boolean = this.cachedAuthCheckAllowed

    private fun showSpinner() {
        this.spinnerJob = this.main.launch {
            // The spinner only becomes visible if the activity is still running after 0.5 s.
            delay(SPINNER_DELAY)
            this@AmaliaAuthGateActivity.loadingIndicator.visibility = View.VISIBLE
        }
    }

    public companion object {
        private val SPINNER_DELAY = 0.5.seconds

        public fun newIntent(
            context: Context,
            contentType: MCDPGAuthContent,
            nextIntents: AmaliaNextIntentStack,
        ): Intent {
            val intent = Intent(context, AmaliaAuthGateActivity::class.java)
            // These keys must match Arg, because the activity reads them back through
            // requireArgument.
            intent.putExtra(Arg.CONTENT_TYPE, contentType)
            intent.putExtra(Arg.NEXT_INTENTS, nextIntents)
            return intent
        }
    }
}
