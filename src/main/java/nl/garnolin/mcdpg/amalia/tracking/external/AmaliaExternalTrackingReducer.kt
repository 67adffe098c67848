package nl.garnolin.mcdpg.amalia.tracking.external

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.ProductionInfoTracking
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState

/**
 * Internal class that reduces Amalia player events into external tracking events.
 */
@Suppress("UnusedPrivateMember", "UnusedPrivateProperty")
class AmaliaExternalTrackingReducer internal constructor(
    private val api: AmaliaExternalTrackingApi,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Each access builds a new scope, so launched tracking calls are tied to no shared scope and
     * this class never cancels them.
     */
    private val io: CoroutineScope
        get() = CoroutineScope(ioDispatcher)
    private var currentProductionInfo: ProductionInfo? = null

    private var isStartTriggered = false

    /**
     * Evaluates the rendering events and decides if an start has been fired
     */
    fun onRenderedFirstFrame() {
        maybeTrackOnVideoStart()
    }

    /**
     * Updates the internal representation of ProductionInfo. This should be called before consuming any events that a
     * require ProductionInfo.
     */
    fun setProductionInfo(productionInfo: ProductionInfo) {
        currentProductionInfo = productionInfo
    }

    fun onContentStateChanged(state: ContentState) {
        when (state) {
            is ContentState.Completed, is ContentState.Idle, is ContentState.Error -> {
                // Only completion, idle or error re-arm the start event, letting the next content
                // fire it again.
                isStartTriggered = false
            }

            else -> {
            }
        }
    }

    /**
     * Evaluates the given callback when ProductionInfoTracking was found on the current ProductionInfo
     */
    private fun withProductionInfoTracking(callback: (ProductionInfoTracking) -> Unit) {
        currentProductionInfo?.tracking?.let(callback)
    }

    private fun maybeTrackOnVideoStart() {
        if (!isStartTriggered) {
            // The flag is set before the URL is checked, so a missing URL still uses up the start
            // for the current content.
            isStartTriggered = true
            withProductionInfoTracking { tracking ->
                val url = tracking.onVideoStartUrl
                if (url.isNullOrEmpty()) return@withProductionInfoTracking
                // The result of track is ignored, so a failed start call is not retried.
                io.launch {
                    api.track(url)
                }
            }
        }
    }
}
