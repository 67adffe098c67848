/*
 * Runs pre-roll ads for one legacy player manager by choosing, from the player's ad state, whether
 * to fetch an ad, prepare an IMA-based provider, play or pause it, or go straight to content.
 * maybePlay is the entry point: with no ad it starts the fetcher, and once an ad is set a later
 * call builds the provider. Calls that arrive before a provider exists are stored as a single
 * pending action, and a newer call replaces an older one. The last volume set is remembered so a
 * provider created later starts at that level.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads

import android.content.Context
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.provider.IAdsProvider
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.provider.ImaAdsProvider
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.stack.AdViewStackManager
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin

public class AdPlayerManager(
    public val playerManager: PlayerManagerLegacy,
    monitor: Monitor,
    mainDispatcher: CoroutineDispatcher,
    ioDispatcher: CoroutineDispatcher,
    context: Context
) {

    private var pendingVolume: Float = 1f
    /**
     * The observer runs the pending action only when the provider goes from null to non-null, and
     * then clears it. Swapping one provider for another does not replay it.
     */
    public var adProvider: IAdsProvider? by Delegates.observable(null) { _, old, new ->
        if (old == null && new != null) {
            pendingAdProviderAction?.invoke(new)
            pendingAdProviderAction = null
        }
    }

    // Applied to the next ad provider that is set while none was set before.
    private var pendingAdProviderAction: ((IAdsProvider) -> Unit)? = null

    public val adFetcher: AdFetcher = AdFetcher(this, mainDispatcher, ioDispatcher)

    public val adStackManager: AdViewStackManager = AdViewStackManager(playerManager, monitor, context)

    public var ad: Ad? = null
        set(value) {
            field = value
            // Setting a real ad clears the unavailable flag, but setting null leaves the flag as
            // it was.
            if (value != null) adUnavailable = false
        }

    public var adUnavailable: Boolean = false

    public var adsEnabledChecked: Boolean = false

    public fun maybePlay() {
        // Once the ad is marked unavailable, no fetch is tried and content plays directly.
        if (adUnavailable) {
            playerManager.playContent()
            return
        }

        playerManager.timeLastUsed = System.currentTimeMillis()

        if (ad == null) {
            // This call only starts the fetch and returns without playing anything.
            adFetcher.fetch(playerManager.key, playerManager.src)
            return
        }

        // Idle builds the provider, in-progress states resume it, and finished or failed ads hand
        // over to content.
        when (playerManager.adState) {
            is AdState.Idle -> prepare()
            is AdState.Fetching, is AdState.Buffering, is AdState.Ready -> adProvider?.play()
            is AdState.Completed, is AdState.Error -> {
                playerManager.playContent()
                return
            }
        }
    }

    public fun onAppEnteredBackground() {
        adProvider?.onEnteredBackground() ?: run {
            pendingAdProviderAction = { it.onEnteredBackground() }
        }
    }

    public fun onAppEnteredForeground() {
        adProvider?.onEnteredForeground() ?: run {
            pendingAdProviderAction = { it.onEnteredForeground() }
        }
    }

    public fun pause() {
        when (playerManager.adState) {
            is AdState.Fetching, is AdState.Buffering, is AdState.Ready -> adProvider?.pause()
                ?: run { pendingAdProviderAction = { it.pause() } }

            is AdState.Idle, is AdState.Completed, is AdState.Error -> playerManager.pauseContent()
        }
    }

    public fun prepare() {
        val ad = ad
        if (ad is Ad.Target || ad is Ad.Url) {
            val adProvider = ImaAdsProvider(playerManager)
            adProvider.adTag = this.ad
            adProvider.prepare()
            adProvider.setVolume(pendingVolume)
            adProvider.bind()
            // The provider is assigned last, after prepare, volume and bind, so a pending action
            // runs on a fully set-up provider.
            this.adProvider = adProvider
        } else {
            // Any other ad type counts as an ad error and content starts instead.
            playerManager.stateMachine.onAdErrorEvent(null)
            playerManager.playContent()
        }
    }

    private fun releaseAdProvider(adProvider: IAdsProvider) {
        adProvider.release(true)
        playerManager.stateMachine.onAdStopped()
        // Clearing the ad means the next maybePlay fetches again, unless the ad is marked
        // unavailable.
        ad = null
        this.adProvider = null
    }

    public fun release() {
        adProvider?.let {
            releaseAdProvider(it)
        } ?: run {
            // With no provider yet, the release is deferred, so the next provider assigned is
            // released as soon as it is set.
            pendingAdProviderAction = { pendingAdProvider ->
                releaseAdProvider(pendingAdProvider)
            }
        }
    }

    public fun setVolume(volume: Float) {
        pendingVolume = volume
        adProvider?.setVolume(volume)
    }

    public fun bind() {
        adProvider?.bind()
    }

    /**
     * Both length and position report 0 when no provider exists.
     */
    public fun getLength(): Long = adProvider?.length ?: 0L

    public fun getPosition(): Long = adProvider?.position ?: 0L

    public fun stop() {
        release()
    }

    public class Factory(
        private val monitor: Monitor,
        private val context: Context
    ) {
        public fun create(playerManager: PlayerManagerLegacy): AdPlayerManager =
            AdPlayerManager(
                playerManager,
                monitor,
                AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                    .get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
                AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                    .get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
                context
            )
    }
}
