/*
 * Builds the container for a banner ad and fills it through one ad technology manager, chosen by
 * the AdConfig subtype. load creates and binds the container and merges the container's listener
 * and the caller's listener into one dispatcher. It hands loading to the performance analyzer,
 * which either starts at once or waits for the container to reach the viewport margins. loadAd
 * checks the feature flag, waits for SDK initialisation and calls createAdView. The view that
 * comes back is attached and wrapped in an AdvancedAd whose callback releases the same manager.
 */
package ad.banner.factory

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import ads.banner.AdContainerViewBinder
import ads.banner.AdLoader
import ads.banner.AdManagerProvider
import ads.banner.AdResponseListener
import ads.banner.ViewBinder
import ads.banner.response.AdResponseListenerFactory
import ads.banner.response.MultiAdResponseListener
import ads.config.AdConfig
import ads.config.AdConfig.Dfp as DfpConfig
import ads.config.AdConfig.Disabled as DisabledConfig
import ads.config.AdConfig.LorviTor as LorviTorConfig
import ads.config.AdConfig.Teads as TeadsConfig
import ads.config.AdConfig.Xandr as XandrConfig
import ads.performance.AdPerformanceAnalyzer
import ads.tech.TechEnabler
import ads.xandr.banner.XandrBannerLoader
import advertising.config.DfpInitialisationConfig
import advertising.config.XandrInitialisationConfig
import app.ads.dfp.DfpAdvertisingManager
import app.tracking.TrackingEventsManager
import be.pellatix.advertising.banner.base.AdEvent2.AdError2 as AdError
import be.pellatix.advertising.banner.base.AdEvent2.AdStateEvent
import be.pellatix.advertising.banner.base.view.AdContainer
import be.pellatix.advertising.banner.config.FeatureFlags
import be.pellatix.advertising.banner.config.SDKsInitializer
import be.pellatix.advertising.banner.features.AdViewportObserver
import be.pellatix.advertising.banner.features.advancedads.AdvancedAd
import be.pellatix.advertising.banner.teads.TeadsAdProvider
import lorvitor.LorviTorAdManager
import tracking.PerformanceEvent2
import tracking.PerformanceTracker

/**
 * Each factory parameter after analyticsTracker defaults to a companion or object, so only the
 * configuration, the initialiser, the Teads id and the optional trackers must be passed.
 */
class BannerAdFactory(
    private val featureFlags: FeatureFlags,
    private val sdksInitializer: SDKsInitializer,
    private val dfpInitialisation: DfpInitialisationConfig,
    private val xandrInitialisation: XandrInitialisationConfig,
    private val teadsPlacementId: Int?,
    private val dfpManagerFactoryProvider: AdManagerProvider?,
    private val adRequestProvider: TrackingEventsManager?,
    private val analyticsTracker: PerformanceTracker?,
    private val disabledManagerFactory: DisabledBannerAdFactory.Companion = DisabledBannerAdFactory,
    private val dfpManagerFactory: DfpAdvertisingManager.Companion = DfpAdvertisingManager,
    private val teadsManagerFactory: TeadsAdProvider.Companion = TeadsAdProvider,
    private val xandrManagerFactory: XandrBannerLoader.Factory = XandrBannerLoader,
    private val lorviTorManagerFactory: LorviTorAdManager.Companion = LorviTorAdManager,
    private val adContainerFactory: AdContainer.Companion = AdContainer,
    private val adViewportObserverFactory: AdViewportObserver.Factory = AdViewportObserver,
    private val adPerformanceAnalyzerFactory: AdPerformanceAnalyzer.Factory = AdPerformanceAnalyzer,
    private val advancedAdFactory: AdvancedAd.Factory = AdvancedAd,
    private val adContainerAdResponseListenerFactory: AdResponseListenerFactory.Factory = AdResponseListenerFactory,
    private val multiAdResponseListenerFactory: MultiAdResponseListener.Factory = MultiAdResponseListener,
    private val adContainerViewDecorator: ViewBinder<AdContainer> = AdContainerViewBinder(),
) : AdLoader<AdConfig, ViewGroup>() {
    // One manager instance per technology is shared by every ad of that type that this factory
    // loads, and it is built on first access.
    private val disabledManager by lazy {
        disabledManagerFactory.create()
    }
    // Built with request enhancers mapped from dfpInitialisation; the tracker may be null.
    private val dfpManager by lazy {
        dfpManagerFactory.create(
            requestEnhancers = dfpInitialisation.mapToConfigs(),
            eventTracker = analyticsTracker,
        )
    }
    // error() throws IllegalStateException when the placement id is null. Because this is lazy,
    // the throw happens at the first Teads load, inside the initialisation callback, and Kotlin's
    // lazy retries the initializer on the next access.
    private val teadsManager by lazy {
        teadsManagerFactory.create(
            adType = teadsPlacementId
                ?: error("You did not provide a Teads placement id. Please provide one to ensure that Teads works."),
            tracker = analyticsTracker,
        )
    }
    // The Xandr member id is required and becomes the default inventory code. A null id throws on
    // first use, just as the Teads one does.
    private val xandrManager by lazy {
        val memberId = xandrInitialisation.memberId
            ?: error("You did not provide a Xandr member id. Please provide one to ensure that Xandr works.")
        xandrManagerFactory.create(
            defaultInventoryCode = memberId,
            requestEnhancers = xandrInitialisation.mapToConfigs(),
            isTesting = xandrInitialisation.enableTestMode,
            nativeTemplates = xandrInitialisation.nativeTemplates,
            adRepository = adRequestProvider,
            eventTracker = analyticsTracker,
        )
    }

    private val lorviTorManager by lazy {
        lorviTorManagerFactory.createDefault()
    }

    // Disabled always passes this check, so it reaches disabledManager, which reports
    // SlotProviderDisabled instead of TechnologyDisabled here.
    private fun AdConfig.isAdTypeEnabled() = when (this) {
        is DisabledConfig -> true
        is DfpConfig -> featureFlags.dfpEnabled
        is XandrConfig -> featureFlags.xandrEnabled
        is TeadsConfig -> featureFlags.teadsEnabled
        is LorviTorConfig -> featureFlags.lorviTorEnabled
    }

    // Reports exactly one of three outcomes through the dispatcher: TechnologyDisabled when the
    // flag is off, TechnologyNotInitialized when SDK set-up fails, or whatever the manager sends.
    // Only the last case may add a view to the container.
    private fun loadAd(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: AdConfig,
        dispatcher: MultiAdResponseListener,
        container: AdContainer,
        identifier: String?,
    ) {
        if (config.isAdTypeEnabled()) {
            // The rest of the work happens in the onInitialised callback. No manager is created
            // until SDK initialisation has reported success.
            sdksInitializer.initialise(
                onInitialised = { isInitialised ->
                    if (isInitialised) {
                        // Tracked before the view exists, so it is recorded even when the manager
                        // returns no view.
                        analyticsTracker?.track(
                            PerformanceEvent2.AdEvent2.AdDidStartLoading(identifier),
                        )
                        // A null view skips the AdvancedAd wrap, the Loading event and addAd. For
                        // example, a DisabledConfig gets null from disabledManager after
                        // SlotProviderDisabled has been sent, so the container stays empty and
                        // never sees Loading.
                        createAdView(context, lifecycleOwner, config, dispatcher, identifier)?.also { view ->
                            advancedAdFactory.create(
                                ad = view,
                                lifecycle = lifecycleOwner.lifecycle,
                                techEnabler = config.createLifecycleCallback(),
                            )
                            // Loading is dispatched only for a created view, and before it is
                            // attached to the container.
                            dispatcher.onAdResponse(AdStateEvent.Loading)
                            container.addAd(view)
                        }
                    } else {
                        dispatcher.onAdResponse(AdError.TechnologyNotInitialized)
                    }
                },
                lifecycleOwner = lifecycleOwner,
            )
        } else {
            dispatcher.onAdResponse(AdError.TechnologyDisabled)
        }
    }

    // The when is used as an expression without an else, so every AdConfig subtype needs a branch
    // here. Each branch builds the technology-specific config and passes the shared dispatcher, so
    // manager responses reach both listeners.
    private fun createAdView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: AdConfig,
        dispatcher: MultiAdResponseListener,
        adId: String?,
    ) = when (config) {
        is DisabledConfig -> {
            // Touching the lazy property here creates the manager on first use.
            disabledManager.load(
                context,
                lifecycleOwner,
                config.build(),
                dispatcher,
                adId,
            )
        }

        is DfpConfig -> {
            dfpManager.load(
                context,
                lifecycleOwner,
                config.build(),
                dispatcher,
                adId,
            )
        }

        is TeadsConfig -> {
            teadsManager.load(
                context,
                lifecycleOwner,
                config.build(),
                dispatcher,
                adId,
            )
        }

        is XandrConfig -> {
            xandrManager.load(
                context,
                lifecycleOwner,
                config.build(),
                dispatcher,
                adId,
            )
        }

        is LorviTorConfig -> {
            lorviTorManager.load(
                context,
                lifecycleOwner,
                config.build(),
                dispatcher,
                adId,
            )
        }
    }

    // The callback releases the manager instance shared by all ads of that type. By the time it is
    // built in loadAd, createAdView has already initialised that lazy manager.
    private fun AdConfig.createLifecycleCallback() =
        when (this) {
            is DisabledConfig -> TechEnabler {
                disabledManager.release()
            }

            is DfpConfig -> TechEnabler {
                dfpManager.release()
            }

            is TeadsConfig -> TechEnabler {
                teadsManager.release()
            }

            is XandrConfig -> TechEnabler {
                xandrManager.release()
            }

            is LorviTorConfig -> TechEnabler {
                lorviTorManager.release()
            }
        }

    // Returns the empty container at once. The ad view is added later, after the optional viewport
    // wait and SDK initialisation.
    override fun load(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: AdConfig,
        adResponseListener: AdResponseListener,
        identifier: String?,
    ): ViewGroup {
        // A new container is made for each call, and its look is bound from adUx before any ad is
        // loaded.
        return adContainerFactory.create(
            context = context,
        ).also { container ->
            adContainerViewDecorator.bind(
                view = container,
                adUx = config.adUx,
            )
            // Listeners are added in order: the container's own listener first, then the caller's.
            // This lets the container react to each event alongside the caller.
            multiAdResponseListenerFactory().apply {
                // Applies response events to the container through the same decorator and adUx
                // used for binding.
                val adResponseDispatcher =
                    adContainerAdResponseListenerFactory(
                        container = container,
                        viewDecorator = adContainerViewDecorator,
                        adUxConfig = config.adUx,
                    )
                add(
                    listener = adResponseDispatcher,
                )
                add(
                    listener = adResponseListener,
                )
            }.also { dispatcher ->
                adPerformanceAnalyzerFactory(
                    config = config.adPerformance,
                ).analyze(dispatcher) {
                    // Reports to the caller when the container enters the viewport
                    adViewportObserverFactory.create(
                        adContainerView = container,
                        viewportTopMargin = 0,
                        viewportBottomMargin = 0,
                        lifecycle = lifecycleOwner.lifecycle,
                        onThresholdHit = {
                            adResponseListener.onAdResponse(AdStateEvent.InViewport)
                        },
                    )
                    // Wrapping loadAd in a lambda lets it run either right away or from the
                    // viewport observer's threshold callback.
                    val realLoad = {
                        loadAd(
                            context = context,
                            lifecycleOwner = lifecycleOwner,
                            config = config,
                            dispatcher = dispatcher,
                            container = container,
                            identifier = identifier,
                        )
                    }
                    // Loading waits for the container to reach the configured viewport margins, if enabled
                    if (config.adUx.isViewportObserved) {
                        // The container gets a second observer with the configured margins, whose
                        // threshold callback starts the load.
                        adViewportObserverFactory.create(
                            adContainerView = container,
                            viewportTopMargin = config.adUx.viewportTopMargin,
                            viewportBottomMargin = config.adUx.viewportBottomMargin,
                            lifecycle = lifecycleOwner.lifecycle,
                            onThresholdHit = {
                                realLoad()
                            },
                        )
                    } else {
                        // With viewport observation off, loading begins inside the analyzer block
                        // without waiting.
                        realLoad()
                    }
                }
            }
        }
    }
}
