/*
 * Sets up the banner ad SDK once and turns each ad load into a coroutine flow. initialize must run
 * first. It builds the SDK config from remote-config init options, the environment flag and a
 * tracking callback, then stores the resulting factory in adManager. getAdViewFlow then builds a
 * per-request ad config from consents, user ids and buildAdTargeting. It loads a view and emits
 * AdState2 values as the SDK reports back.
 */
package advertising

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import analytics.AnalyticsService2
import analytics.PageViewIds
import adconfig.ConfigServiceAdProvider
import ad.banner.factory.BannerAdFactory
import ads.banner.AdResponseListener
import advertising.config.AdServerEnvironment
import advertising.config.SdkVersionSource
import advertising.tracking.TrackingEvent
import app.extensions.isProductionFlag
import app.privacy.ConsentManager2
import app.remoteconfig.RemoteConfigUtils
import app.theme.ThemeManager
import app.userprofile.UserProfileHandler
import be.pellatix.advertising.banner.base.AdEvent2
import be.pellatix.advertising.banner.config.InitConfigHandler
import be.pellatix.advertising.banner.config.Platform
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object AdvertisementHandler {

    /**
     * Evaluated once, when the object is first used, so later remote-config changes don't affect
     * it. When both flags are on the list holds CLEAR_CACHE then SHIPPED, and it is empty when
     * neither is on.
     */
    private val enabledInitOptions = buildList {
        if (RemoteConfigUtils.getBooleanValue(KEY_AD_INITIALISATION_CLEAR_CACHE, "disabled")) {
            add(SdkVersionSource.CLEAR_CACHE)
        }

        if (RemoteConfigUtils.getBooleanValue(KEY_AD_INITIALISATION_SHIPPED, "disabled")) {
            add(SdkVersionSource.SHIPPED)
        }
    }

    /**
     * Assigned only by initialize, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adManager: BannerAdFactory

    fun initialize(application: Application) {
        // The server environment is production only when the production flag check passes,
        // otherwise acceptance. SDK tracking events are converted and forwarded to analytics
        // through trackTrackEvent.
        val initConfigHandler = InitConfigHandler(
            application,
            Platform("brabantsdagblad"),
            if ("production".isProductionFlag()) AdServerEnvironment.PRODUCTION else AdServerEnvironment.ACCEPTANCE,
            enabledInitOptions,
            AdEnvironment(application.applicationContext),
            trackingListener = { trackTrackEvent(TrackingEvent.from(it)) }
        )
        adManager = initConfigHandler.sdkConfig
    }

    /**
     * Each collection builds a fresh config and loads a new ad view. The flow stays open until the
     * collector cancels.
     */
    fun getAdViewFlow(
        staticConfig: Map<String, Any>,
        key: Int,
        context: Context,
        manager: BannerAdFactory,
        lifecycleOwner: LifecycleOwner,
    ): Flow<AdState2> = callbackFlow {
        val adServiceProvider = ConfigServiceAdProvider()
        // Consent state is read at collection time, and a missing consent string is sent as empty.
        val adConfig = adServiceProvider.createWithRawConsents(
            context = context,
            staticConfig = staticConfig,
            consents = app.privacy.ConsentManager2.getPurposeConsents(),
            iabConsentString = app.privacy.ConsentManager2.getConsentString().orEmpty(),
            clientTargeting = buildAdTargeting(),
            userIds = app.userprofile.UserProfileHandler.getUserIds2()
        )

        // Only errors and unhandled clicks reach the collector, and every other SDK event is
        // ignored. trySend never suspends, so an event is dropped if the buffer is full or the
        // flow is closed.
        val listener: AdResponseListener = object : AdResponseListener {
            override fun onAdResponse(adResponse: AdEvent2) {
                when (adResponse) {
                    is AdEvent2.AdError2 -> {
                        // The error carries the caller's key rather than data from the SDK event,
                        // so the collector can tell which request failed.
                        trySend(AdState2.AdError(key))
                    }

                    is AdEvent2.AdStateEvent.UnhandledAdClick -> {
                        trySend(AdState2.UnhandledAdClick((adResponse.url)))
                    }

                    else -> Unit
                }
            }
        }

        // The container is sent once load returns, so any listener event fired during load itself
        // would arrive before it.
        val adView = manager.load(context, lifecycleOwner, adConfig, listener)
        trySend(AdState2.AdContainer(adView))

        // Keeps the producer alive so listener callbacks can still send after the view is emitted.
        awaitClose { }
    }

    private fun trackTrackEvent(event: TrackingEvent) {
        // The event params are copied into a HashMap for the analytics call.
        AnalyticsService2.trackEvent(event.name, HashMap<String, Any>(event.params))
    }

    /**
     * Returns four fixed keys plus one entry per user segment category, with that category's set
     * joined by commas. For example, segments {sports: {a, b}} add sports=a,b.
     */
    fun buildAdTargeting(): Map<String, String> {
        val cookieConsentAllowed = ConsentManager2.isCookieConsentAllowed().toString()
        val pageViewId = PageViewIds.pageViewId
        val isDarkModeEnabled = ThemeManager.isDarkModeEnabled().toString()

        val segmentsByCategory = mutableMapOf<String, Set<String>>()
        try {
            // If reading segments throws, the stack trace is printed and targeting keeps only the
            // base keys.
            segmentsByCategory.putAll(UserProfileHandler.getUserSegments())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val baseTargeting = mutableMapOf(
            "av" to "8.49.1",
            "darkmodus" to isDarkModeEnabled,
            "pageviewid" to pageViewId,
            "gambling" to cookieConsentAllowed
        )

        // Segment entries are put after the base keys, so a category sharing a base key's name
        // replaces its value.
        val targeting = mutableMapOf<String, String>().apply {
            baseTargeting.forEach { put(it.key, it.value) }

            segmentsByCategory.mapTo(mutableListOf()) { (key, value) ->
                key to value.joinToString(",")
            }.forEach { pair ->
                put(pair.first, pair.second)
            }
        }
        return targeting
    }
    /**
     * Remote-config keys read by enabledInitOptions.
     */
    private const val KEY_AD_INITIALISATION_CLEAR_CACHE = "FEATURE_ADVERTISEMENT_INIT_OPTION_CLEAR_CACHE"
    private const val KEY_AD_INITIALISATION_SHIPPED = "FEATURE_ADVERTISEMENT_INIT_OPTION_SHIPPED"
}
