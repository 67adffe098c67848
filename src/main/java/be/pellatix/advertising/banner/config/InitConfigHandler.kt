/*
 * Builds the advertising setup from a configuration that is either shipped with the app or fetched
 * from a server, then initialises the ad SDKs and trackers from it. Construction starts a
 * coroutine that may clear the cache and then either runs the setup callback at once or waits for
 * the first process start, fetches, caches the response and then runs it. The callback and the
 * lazy sdkConfig both read the same resolvedConfig, which is computed once, on first access.
 * sdkConfig should therefore only be read after the fetch has finished, or the fetched value is
 * never used.
 */
package be.pellatix.advertising.banner.config

import ad.banner.factory.BannerAdFactory
import ads.banner.AdManagerProvider
import ads.banner.Logger2
import advertising.config.AdServerEnvironment
import advertising.config.DfpInitialisationConfig
import advertising.config.SdkVersionSource
import advertising.config.XandrInitialisationConfig
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.tracking.TrackingEvents
import app.tracking.TrackingEventsManager
import banner.FontHelper
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import ads.coroutines.CoroutineDispatchers
import adconfig.TrackingConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import tracking.PerformanceEvent2
import tracking.PerformanceTracker

/**
 * Handles the initialization process and configuration fetching for the advertising SDK.
 * This class orchestrates fetching remote configuration, initializing SDKs (DFP and Xandr),
 * warming up header bidding, and configuring analytics trackers.
 */
class InitConfigHandler(
    private val application: Application,
    private val platform: Platform,
    private val environment: AdServerEnvironment,
    private val initialisationOptions: List<SdkVersionSource>,
    private val consentManager: AdManagerProvider?,
    private val onConfigFetched: (() -> Unit)? = null,
    performanceListener: ((PerformanceEvent2) -> Unit)? = null,
    trackingListener: ((TrackingEvents) -> Unit)? = null,
    timeout: Long = 5000L,
    private val connectionManager: InitConfigConnectionManager = InitConfigConnectionManager.create(timeout, json),
    private val dispatchers: CoroutineDispatchers = CoroutineDispatchers.Default,
    private val scope: CoroutineScope = MainScope(),
    private val headerBiddingWarmUp: HeaderBiddingSideEffects = HeaderBiddingSideEffects(),
    private val initConfigCache: InitConfigCache = InitConfigCache(application, platform, json),
    private val featureFlagFactory: FeatureFlags.Companion = FeatureFlags,
    private val processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
    private val performanceTracker: PerformanceTracker = PerformanceTracker(listener = performanceListener),
    private val trackingEventsManager: TrackingEventsManager = TrackingEventsManager(listener = trackingListener),
    private val fontHelper: FontHelper = FontHelper,
    private val sdksInitializer: SDKsInitializer = SDKsInitializer()
) {

    /**
     * Holds the server response's config; it stays null until fetchConfig returns, and also when
     * the response is null.
     */
    private var initConfig: InitConfig? = null

    // Configuration precedence logic
    private val remoteConfig: InitConfig? by lazy { initConfigCache.readDefaultConfig() }
    /**
     * Reads the cache written by fetchConfig, so it sees a CLEAR_CACHE that happened before its
     * first access.
     */
    private val defaultConfig: InitConfig? by lazy { initConfigCache.readCache() }
    /**
     * With SHIPPED the value comes from readDefaultConfig; otherwise the order is fetched config,
     * then cache, then readDefaultConfig. Being lazy, the first read fixes the value for the rest
     * of this object's life.
     */
    private val resolvedConfig: InitConfig? by lazy {
        if (initialisationOptions.contains(SdkVersionSource.SHIPPED)) remoteConfig
        else initConfig ?: defaultConfig ?: remoteConfig
    }

    /**
     * The [BannerAdFactory] built from the resolved configuration.
     */
    val sdkConfig: BannerAdFactory by lazy {
        // A null resolvedConfig is still passed on, so the flags come from whatever fromInitConfig
        // yields for null.
        val featureFlags = featureFlagFactory.fromInitConfig(config = resolvedConfig)
        // Criteo is added only when the flag is on and the list names it. For example, flag on
        // with headerBidders ["criteo"] gives [Criteo], while a null list gives an empty one.
        val dfpHeaderBidders = when {
            !featureFlags.criteoEnabled -> emptyList()
            !resolvedConfig?.dfp?.headerBidders.orEmpty().contains("criteo") -> emptyList()
            else -> listOf(HeaderBiddingOutcome.Criteo)
        }
        val dfpInitialisationConfig = DfpInitialisationConfig(dfpHeaderBidders)
        val xandrMemberId = resolvedConfig?.xandr?.memberId
        // A missing debug value means test mode is off.
        val xandrIsTestMode = resolvedConfig?.debug ?: false
        val xandrHeaderBidders = when {
            !featureFlags.criteoEnabled -> emptyList()
            !resolvedConfig?.xandr?.headerBidders.orEmpty().contains("criteo") -> emptyList()
            else -> listOf(HeaderBiddingOutcome.Criteo)
        }
        val xandrNativeAdTemplates = resolvedConfig?.xandr?.nativeTemplates.orEmpty()
        val xandrInitialisationConfig = XandrInitialisationConfig(
            xandrMemberId,
            xandrIsTestMode,
            xandrHeaderBidders,
            xandrNativeAdTemplates
        )
        val teadsPlacementId = resolvedConfig?.teads?.placementIdAndroid
        // The manager is handed over only if at least one event is enabled; a null or empty list
        // gives null.
        val trackingEventsOutcomeListener = trackingEventsManager.takeIf { !resolvedConfig?.tracking?.enabledEvents.isNullOrEmpty() }
        // Needs logEvents to be exactly true, so a null config or a null field gives null.
        val performanceTrackerOutcome = performanceTracker.takeIf { resolvedConfig?.performance?.logEvents == true }
        return@lazy BannerAdFactory(
            featureFlags,
            sdksInitializer,
            dfpInitialisationConfig,
            xandrInitialisationConfig,
            teadsPlacementId,
            consentManager,
            trackingEventsOutcomeListener,
            performanceTrackerOutcome
        )
    }

    init {
        // Tracked synchronously, so ConfigLoading always comes before any event from the
        // coroutine.
        performanceTracker.track(PerformanceEvent2.ConfigLoading())
        scope.launch(dispatchers.io()) {
            // Runs before the callback reads any lazy cache value, so the cleared cache is never
            // read.
            if (initialisationOptions.contains(SdkVersionSource.CLEAR_CACHE)) {
                initConfigCache.clearCache(application)
            }

            // The first read of resolvedConfig here happens after fetchConfig has set initConfig.
            // If the result is null, the warm-up and trackers still run, but the SDK setup is
            // skipped and onConfigFetched is never called.
            val callback: () -> Unit = {
                performanceTracker.track(PerformanceEvent2.ConfigLoaded())
                performanceTracker.track(PerformanceEvent2.WarmupStarted())
                headerBiddingWarmUp.applyToAll(application, resolvedConfig?.criteo)
                performanceTracker.track(PerformanceEvent2.WarmupFinished())
                Logger2.setEnabled(resolvedConfig?.debug ?: false)
                performanceTracker.initialise(resolvedConfig?.performance?.logEvents)
                trackingEventsManager.initialise(resolvedConfig?.tracking?.enabledEvents?.let { TrackingConfig(it) })
                fontHelper.setFontDirectory(resolvedConfig?.styling?.fontsLocationAndroid)
                performanceTracker.track(PerformanceEvent2.SdkInitialising())
                resolvedConfig?.let {
                    // SDK setup runs on the IO dispatcher and gets this child coroutine's scope.
                    scope.launch(dispatchers.io()) {
                        sdksInitializer.initialise(application, it, this)
                        // Switches to the main dispatcher, so the caller's onConfigFetched runs on
                        // the main thread.
                        scope.launch(dispatchers.main()) {
                            performanceTracker.track(PerformanceEvent2.SdkInitialised())
                            onConfigFetched?.invoke()
                        }
                    }
                }
            }

            if (initialisationOptions.contains(SdkVersionSource.SHIPPED)) {
                // In this branch the callback runs on the IO dispatcher, not on the main thread.
                callback.invoke() // Shipped config needs no fetch, run the callback right away
            } else {
                registerOnStartApp(callback)
            }
        }
    }

    /**
     * A null response skips the cache write but still calls the callback, which then falls back to
     * the cache or to readDefaultConfig.
     */
    private suspend fun fetchConfig(onConfigFetched: () -> Unit) {
        val configResponse = connectionManager.fetchConfig(application, platform, environment)
        initConfig = configResponse?.initConfig
        configResponse?.let {
            initConfigCache.writeCache(application, it)
        }
        onConfigFetched.invoke()
    }

    private fun registerOnStartApp(onConfigFetched: () -> Unit) {
        // androidx Lifecycle requires observers to be added on the main thread. If the process has
        // already started, onStart is delivered as soon as the observer is added.
        scope.launch(dispatchers.main()) {
            processLifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    // Removing the observer first means later returns to the foreground do not
                    // fetch again.
                    processLifecycle.removeObserver(this)
                    scope.launch(dispatchers.io()) {
                        fetchConfig(onConfigFetched)
                    }
                }
            })
        }
    }

    /**
     * The constructor defaults pass this same instance to the connection manager and the cache, so
     * both decode with identical rules.
     */
    companion object {
        private val json: Json = Json {
            encodeDefaults = true
            // Unknown keys and coerced values let older clients parse newer server payloads.
            ignoreUnknownKeys = true
            useAlternativeNames = false
            isLenient = true
            coerceInputValues = true
            serializersModule = SerializersModule {
                // A NativeAdModel with an unrecognised type discriminator decodes as
                // NativeAdModel.Default instead of failing.
                polymorphic(NativeAdModel::class) {
                    default { NativeAdModel.Default.serializer() }
                }
            }
        }
    }
}
