/*
 * Wraps the Usabilla SDK behind suspend and Flow APIs. initFeedbackService suspends until the
 * SDK's ready callback fires and stores the outcome in initialized. It then sets SDK flags and
 * sends an "app_start" event. applyProperties and sendEvent return silently until that flag is
 * true, so initFeedbackService must finish first. observeFeedback merges two flows into one stream
 * of UsabillaResult values: one carries form load outcomes from a callback, the other carries
 * form-closing notifications from the SDK's shared flow.
 */
package feedback

import android.content.Context
import com.usabilla.sdk.ubform.Usabilla
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.merge
import com.usabilla.sdk.ubform.UsabillaFormCallback
import com.usabilla.sdk.ubform.UsabillaReadyCallback
import com.usabilla.sdk.ubform.sdk.form.ClosingFormData
import com.usabilla.sdk.ubform.sdk.form.FormClient

class UsabillaFeedbackService(private val context: Context) : CustomVariablesSink {
    private var initialized = false

    override fun applyProperties(properties: HashMap<String, Any?>) {
        if (!initialized) {
            return
        }
        // Map plus lets right-hand entries win on duplicate keys: properties {a=1, b=2} with
        // customVariables {a=9} gives {a=9, b=2}.
        with(Usabilla) {
            // Already set custom variables take precedence over the given properties
            this.customVariables = properties + customVariables
        }
    }

    suspend fun initFeedbackService() {
        // Suspends until InitCallback resumes the continuation, which only ever passes true; if
        // the SDK never calls back, this never returns.
        initialized = initializeUsabilla(context)
        Usabilla.apply {
            debugEnabled = false
            defaultNavigationButtonsVisibility = true
            submitTelemetryData = false
            sendEvent(context, "app_start")
        }
    }

    fun sendEvent(event: String) {
        if (!initialized) {
            return
        }
        Usabilla.sendEvent(context, event)
    }

    fun observeFeedback(formId: String): Flow<UsabillaResult> {
        val loadFragmentFlow = loadFeedbackFragment(formId)
        val formClosingFlow = closingFormFlow()

        // Neither source completes on its own, so the merged flow runs until its collector is
        // cancelled.
        return merge(loadFragmentFlow, formClosingFlow)
    }

    private suspend fun initializeUsabilla(context: Context) = suspendCoroutine<Boolean> { continuation ->
        Usabilla.initialize(context, "YOUR_USABILLA_APP_ID", null, InitCallback(continuation))
    }

    private fun closingFormFlow() = ClosingFormFlow(Usabilla.sharedFlowClosingForm)

    /**
     * Each collection registers a new FormLoadCallback and triggers a fresh form load.
     */
    private fun loadFeedbackFragment(formId: String): Flow<UsabillaResult> = callbackFlow {
        // Thrown inside the producer, this fails the flow for its collector instead of returning
        // to the caller of observeFeedback.
        if (!initialized) {
            throw IllegalAccessException("Usabilla is not initialized")
        }

        Usabilla.loadFeedbackForm(
            formId,
            null,
            null,
            FormLoadCallback(this)
        )

        // Keeps the channel open so later callback sends can still be delivered; callbackFlow
        // throws if its block ends without awaitClose.
        awaitClose { }
    }

    /**
     * A continuation resumed twice throws, so onUsabillaInitialized() must run at most once.
     */
    class InitCallback(private val continuation: Continuation<Boolean>) : UsabillaReadyCallback {
        override fun onUsabillaInitialized() {
            continuation.resume(true)
        }
    }

    class FormLoadCallback(private val scope: ProducerScope<UsabillaResult>) : UsabillaFormCallback {
        override fun formLoadFail() {
            // The trySend result is ignored, so a send after the channel has closed is dropped
            // without notice.
            scope.trySend(UsabillaResult.UsabillaError(IllegalAccessException("Usabilla form loading error")))
        }

        /**
         * Button text updates are not forwarded into the flow.
         */
        override fun mainButtonTextUpdated(text: String) {
        }

        override fun formLoadSuccess(form: FormClient) {
            scope.trySend(UsabillaResult.UsabillaFormLoaded(form.fragment))
        }
    }

    // Maps every form closing emitted by Usabilla to a CLOSE_FORM event
    class ClosingFormFlow(private val source: SharedFlow<ClosingFormData>) : Flow<UsabillaResult.UsabillaEvent> {
        /**
         * Subscribes to the shared flow on each collect; a shared flow never completes, so this
         * suspends until cancelled.
         */
        override suspend fun collect(collector: FlowCollector<UsabillaResult.UsabillaEvent>) {
            source.collect(ClosingFormCollector(collector))
        }

        class ClosingFormCollector(
            private val collector: FlowCollector<UsabillaResult.UsabillaEvent>
        ) : FlowCollector<ClosingFormData> {

            /**
             * The closing data is discarded, so every closing yields the same CLOSE_FORM event.
             */
            override suspend fun emit(value: ClosingFormData) {
                collector.emit(UsabillaResult.UsabillaEvent(UsabillaResult.EventType.CLOSE_FORM))
            }
        }
    }
}
