/*
 * Turns player, ad and production-fetch events into timing measurements on a Monitor. Each
 * measurement is keyed by a caller-given string and filed under a content, production or ad
 * transaction code. The start calls (onStartFetchAdTag, onStartFetchProduction,
 * onContentBuffering) and the matching result, ready or error calls must use the same key. The
 * isPreparing and previousAdState fields carry state between calls, and onContentCompleted clears
 * previousAdState.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring

import com.google.ads.interactivemedia.v3.api.AdErrorEvent

import java.util.HashMap

import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.monitoring.generic.EventStatus
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.call.SafeApiCallHttpException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring.extension.key
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.LogLevel
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

class MonitorReducer(
    private val monitor: Monitor,
    private val shouldLog: Boolean,
) {

    /**
     * Last ad state that passed reportChanges; only its type is compared, and it returns to null
     * when content completes.
     */
    private var previousAdState: AdState? = null
    /**
     * Set when an unprepared buffering state starts the content measurement, so onContentReady
     * ends it only after such a start.
     */
    private var isPreparing = false

    fun onAdReady(key: String, adState: AdState) {
        // Ends the ad measurement opened by onStartFetchAdTag; a repeated ready call with the same
        // ad type as the last one is skipped.
        reportChanges(adState) {
            monitor.endMeasurement(key, TRANSACTION_LOADING_AD, EventStatus.Type.Ok)
        }
    }

    fun onContentBuffering(state: ContentState) {
        // Only a not-yet-prepared state starts the content measurement; buffering of prepared
        // content is not measured.
        if (!state.isPrepared) {
            isPreparing = true

            val key = state.key
            monitor.startMeasurement(
                uuid = key,
                category = TRANSACTION_LOADING_CONTENT,
            )
        }
    }

    /**
     * The reported data is the ad error itself, or null when the event or its error is null.
     */
    fun onAdError(key: String, error: AdErrorEvent?) {
        monitor.endMeasurement(
            uuid = key,
            code = TRANSACTION_LOADING_AD,
            status = EventStatus.Type.ErrorInternal,
            throwable = error?.error,
        )
    }

    /**
     * A code of 503 becomes EventStatus.HttpCode(503) with ErrorUnknown as its default, and a
     * missing code yields ErrorUnknown directly.
     */
    private fun getEventStatus(amaliaHttpException: SafeApiCallHttpException): EventStatus {
        return amaliaHttpException.httpStatusCode
            ?.let { EventStatus.HttpCode(it, default = EventStatus.Type.ErrorUnknown) }
            ?: EventStatus.Type.ErrorUnknown
    }

    fun onContentReady(state: ContentState) {
        val key = state.key
        // Both checks are needed: without a prior unprepared buffering call nothing was started,
        // and clearing the flag stops a later ready call from ending it twice.
        if (state.isPrepared && isPreparing) {
            isPreparing = false
            monitor.endMeasurement(
                uuid = key,
                code = TRANSACTION_LOADING_CONTENT,
                status = EventStatus.Type.Ok,
            )
        }
    }

    fun onContentCompleted() {
        cleanup()
    }

    fun onAmaliaException(exception: AmaliaException) {
        // The exception's map is cast unchecked and added under the exception property before the
        // exception itself is sent.
        @Suppress("UNCHECKED_CAST")
        monitor.addOthers(
            PROPERTY_EXCEPTION,
            exception.toMap() as Map<String, Any>,
        )
        sendException(exception)
    }

    fun onStartFetchAdTag(key: String) {
        monitor.startMeasurement(key, TRANSACTION_LOADING_AD)
    }

    fun onStartFetchProduction(key: String) {
        monitor.startMeasurement(key, TRANSACTION_LOADING_PRODUCTION)
    }

    fun onFetchProductionResult(key: String, result: AmaliaResult<ProductionInfo>) {
        // HTTP failures carry their status code through getEventStatus, other failures end as
        // internal errors, and success ends with Ok.
        if (result is AmaliaResult.Failure) {
            if (result.e is SafeApiCallHttpException) {
                monitor.endMeasurement(
                    uuid = key,
                    code = TRANSACTION_LOADING_PRODUCTION,
                    status = getEventStatus(amaliaHttpException = (result.e as SafeApiCallHttpException)),
                )
            } else {
                monitor.endMeasurement(
                    uuid = key,
                    code = TRANSACTION_LOADING_PRODUCTION,
                    status = EventStatus.Type.ErrorInternal,
                )
            }
        } else if (result is AmaliaResult.Success) {
            monitor.endMeasurement(
                uuid = key,
                code = TRANSACTION_LOADING_PRODUCTION,
                status = EventStatus.Type.Ok,
            )
        }
    }

    /**
     * Only failures end the ad measurement here; on success it stays open until onAdReady or
     * onAdError.
     */
    fun onFetchAdTagResult(key: String, result: AmaliaResult<Ad.Target?>) {
        if (result is AmaliaResult.Failure) {
            if (result.e is SafeApiCallHttpException) {
                monitor.endMeasurement(
                    uuid = key,
                    code = TRANSACTION_LOADING_AD,
                    status = getEventStatus(amaliaHttpException = (result.e as SafeApiCallHttpException)),
                )
            } else {
                monitor.endMeasurement(
                    uuid = key,
                    code = TRANSACTION_LOADING_AD,
                    status = EventStatus.Type.ErrorInternal,
                )
            }
        }
    }

    fun onUpdateMediaSource(
        source: AmaliaMediaSource?,
        adTagProperties: HashMap<String, Any?>,
    ) {
        log("Monitor does not currently support tracking media source", LogLevel.ERROR)
    }

    private fun cleanup() {
        previousAdState = null
    }

    /**
     * Keeps track of AdState transitions.
     */
    private fun reportChanges(adState: AdState, action: () -> Unit) {
        // With no state held, the left side is null, so any non-null type passes; two same-type
        // calls in a row run the action once.
        if (previousAdState?.type == adState.type) return
        action()
        previousAdState = adState
    }

    private fun sendException(exception: Exception) {
        // The flag only controls the local log line; the monitor receives the exception every
        // time.
        if (shouldLog) {
            log("[SentryTrackingManager] Send Exception $exception")
        }
        monitor.sendException(throwable = exception)
    }

    private companion object {

        const val PROPERTY_EXCEPTION = "exception"

        const val PROPERTY_PRODUCTION_INFO = "productionInfo"
        const val PROPERTY_PLAYBACK_OPTIONS = "playbackOptions"
        const val PROPERTY_AD_TAG_PROPERTIES = "adTagProperties"
        const val PROPERTY_MEDIA_ID = "mediaId"
        const val PROPERTY_SRC = "src"
        const val PROPERTY_SRC_EXTRA = "srcExtra"
        const val PROPERTY_THEME = "theme"
        const val CONTEXT = "context"

        const val TRANSACTION_LOADING_CONTENT = "LoadAndPlayContent"
        const val TRANSACTION_LOADING_PRODUCTION = "GetProductionInfo"
        const val TRANSACTION_LOADING_AD = "LoadAndPlayAd"
    }
}
