/*
 * Builds and configures a banner view for each load request and starts that request
 * asynchronously. load first applies settings taken from the XandrAdConfig: member and inventory
 * codes, click-through handling, demand types, sizes, user ids gated by consent, and video player
 * options. It then returns an XandrAd that wraps the view straight away. Afterwards a coroutine
 * from the lifecycle owner's scope runs the keyword processor and only then calls loadAd, tracking
 * performance events around each step. User ids and test mode go through static SDKSettings calls,
 * and the video settings object is held by the loader, so each load overwrites values left by an
 * earlier one.
 */
package ads.xandr.banner

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import ads.banner.AdLoader
import ads.banner.AdResponseListener
import ads.coroutines.CoroutineDispatchers
import ads.coroutines.CoroutineScopeProvider
import ads.xandr.config.NativeTemplateConfig
import ads.xandr.model.XandrAdConfig
import app.tracking.TrackingEventsManager
import be.pellatix.advertising.banner.base.AdEvent2
import be.pellatix.advertising.banner.xandr.model.NativeTemplate
import be.pellatix.advertising.banner.xandr.view.XandrAd
import com.appnexus.opensdk.ANClickThroughAction
import com.appnexus.opensdk.ANUserId
import com.appnexus.opensdk.ANVideoPlayerSettings
import com.appnexus.opensdk.AdSize
import com.appnexus.opensdk.SDKSettings
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tracking.PerformanceEvent2
import tracking.PerformanceTracker

/**
 * requestEnhancers is only used to build the default keyword processor, so it has no effect when a
 * processor is passed in.
 */
class XandrBannerLoader(
    private val defaultInventoryCode: Int,
    requestEnhancers: List<NativeTemplateConfig>,
    testMode: Boolean,
    private val nativeTemplates: List<NativeTemplate>,
    private val adRepository: TrackingEventsManager?,
    private val eventTracker: PerformanceTracker?,
    private val bannerAdViewFactory: BannerAdViewFactory = BannerAdViewFactory,
    private val xandrCustomKeyWordsProcessor: CustomKeywordsProcessor = XandrCustomKeywordsProcessor(requestEnhancers = requestEnhancers),
    private val scopeProvider: CoroutineScopeProvider = CoroutineScopeProvider,
    private val dispatchers: CoroutineDispatchers = CoroutineDispatchers,
    private val videoPlayerSettings: ANVideoPlayerSettings = ANVideoPlayerSettings.getVideoPlayerSettings()
) : AdLoader<XandrAdConfig, XandrAd>() {

    /**
     * Test mode is a global SDK flag set once at construction, so it applies beyond this loader's
     * views.
     */
    init {
        SDKSettings.enableTestMode(testMode)
    }

    override fun release() {
        super.release()
        // Turns WebView scrolling prevention off in the SDK settings after the base release has
        // run.
        SDKSettings.setPreventWebViewScrolling(false)
    }

    override fun load(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: XandrAdConfig,
        listener: AdResponseListener,
        identifier: String?
    ): XandrAd {
        val adView = bannerAdViewFactory.createBannerAdView(context)

        // When config.memberId is null, defaultInventoryCode is passed as the first argument.
        adView.setInventoryCodeAndMemberID(config.memberId ?: defaultInventoryCode, config.inventoryCode)
        // The when covers all three ClickThroughAction cases with no else branch, so a new enum
        // value fails to compile until it is mapped here.
        adView.clickThroughAction = when (config.adUx.clickThroughAction) {
            ads.model.ClickThroughAction.openExternalBrowser -> ANClickThroughAction.OPEN_DEVICE_BROWSER
            ads.model.ClickThroughAction.openPlatformBrowser -> ANClickThroughAction.RETURN_URL
            ads.model.ClickThroughAction.openSDKBrowser -> ANClickThroughAction.OPEN_SDK_BROWSER
        }
        // Zero turns off the view's automatic refresh.
        adView.autoRefreshInterval = 0

        config.nativeAdConfig.rendererId?.let {
            adView.rendererId = it.toInt()
        }

        adView.allowBannerDemand = config.adType.allowBannerDemand
        adView.allowNativeDemand = config.adType.allowNativeDemand
        adView.allowVideoDemand = config.adType.allowVideoDemand

        val adSizes = config.sizes.map { s -> AdSize(s.width, s.height) }
        adView.adSizes = adSizes as ArrayList<AdSize>

        // XANDR - PREFERRED ID
        val preferredPublisherId =
            config.preferredPublisherId.firstNotNullOfOrNull { config.userIds[it] }

        // XANDR - USER ID source
        val anUserIds = mutableListOf<ANUserId>()
        // Adds one ANUserId per external source even when none of its preferred keys resolves, in
        // which case the id passed is null.
        for (adUserId in config.externalUserIds) {
            val userIdSource = adUserId.userIdSource
            val userIdToUse = adUserId.preferredUserId.firstNotNullOfOrNull {
                config.userIds[it]
            }
            anUserIds.add(ANUserId(userIdSource, userIdToUse))
        }
        // Without consent for targeted ads, the SDK-wide user ids are cleared and the publisher id
        // is set to an empty string, so values from an earlier load do not carry over.
        if (config.consents.isTargetedAdsEnabled()) {
            SDKSettings.setUserIds(anUserIds)
            SDKSettings.setPublisherUserId(preferredPublisherId)
        } else {
            SDKSettings.setUserIds(listOf())
            SDKSettings.setPublisherUserId("")
        }

        // These setters change the loader's single settings object on every load, so the most
        // recent config's options are the ones in effect.
        with(videoPlayerSettings) {
            shouldShowTopBar(config.adUx.showTopBar)
            shouldShowAdText(config.adUx.showAdText)
            setAdText(config.adUx.adText)
            shouldShowFullScreenControl(config.adUx.showFullScreenControl)
            shouldShowClickThroughControl(config.adUx.showClickThroughControl)
            setClickThroughText(config.adUx.clickThroughText)
            shouldShowVolumeControl(config.adUx.showVolumeControl)
        }

        // Keywords must be set before loadAd, so the request waits for processKeywords to finish.
        // The XandrAd below is returned before any of this runs.
        scopeProvider.provideScope(lifecycleOwner).launch(dispatchers.main()) {
            eventTracker?.track(PerformanceEvent2.AdEvent2.AdHeaderBiddingStarted(identifier))

            xandrCustomKeyWordsProcessor.processKeywords(adView, config)

            eventTracker?.track(PerformanceEvent2.AdEvent2.AdHeaderBiddingFinished(identifier))

            withContext(dispatchers.main()) {
                try {
                    adView.loadAd()

                    eventTracker?.track(PerformanceEvent2.AdEvent2.AdRequestSent(identifier))
                } catch (error: OutOfMemoryError) {
                    listener.onAdResponse(AdEvent2.AdError2.LowMemoryError)
                }
            }
        }

        // The wrapper receives the same adView that the coroutine loads, so ad events reach the
        // listener through it.
        return XandrAd(
            bannerAdView = adView,
            lifecycle = lifecycleOwner.lifecycle,
            listener = listener,
            xandrAdLoadedHandler = AdVisibilityController(config.adUx.collapseWhenHidden),
            nativeTemplates = nativeTemplates,
            adConfig = config,
            eventListener = adRepository,
            performanceTracker = eventTracker,
            adUnitId = identifier
        )
    }

    /**
     * create uses the constructor's defaults for the view factory, keyword processor, scope,
     * dispatchers and video settings.
     */
    companion object Factory {
        fun create(
            defaultInventoryCode: Int,
            requestEnhancers: List<NativeTemplateConfig>,
            isTesting: Boolean,
            nativeTemplates: List<NativeTemplate>,
            adRepository: TrackingEventsManager?,
            eventTracker: PerformanceTracker?
        ) = XandrBannerLoader(
            defaultInventoryCode = defaultInventoryCode,
            requestEnhancers = requestEnhancers,
            testMode = isTesting,
            nativeTemplates = nativeTemplates,
            adRepository = adRepository,
            eventTracker = eventTracker
        )
    }
}
