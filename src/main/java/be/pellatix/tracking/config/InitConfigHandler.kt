/*
 * Builds a tracking manager from an init config that comes from a remote fetch, the local store or
 * the store's default. Construction launches a coroutine that may first clear the store. With
 * SHIPPED it builds the manager at once. Otherwise it waits for the process's first onStart,
 * fetches with a timeout, saves any result and then builds. resolvedConfig and trackingSdk are
 * lazy, so the config seen at first access is kept for the handler's life.
 */
package be.pellatix.tracking.config

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import be.pellatix.tracking.base.model.TrackingResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import ads.coroutines.CoroutineDispatchers
import tracking.logging.LogSettings
import app.info.AppSetIdProvider
import tracking.init.CachePolicy
import tracking.init.Environment
import tracking.init.InitConfigStore
import tracking.init.Platform
import tracking3.TrackingContextProvider
import tracking3.TrackingManager
import tracking3.TrackingResponseListener

internal class InitConfigHandler(
    private val context: Context,
    private val platform: Platform,
    private val environment: Environment,
    private val apiKey: String,
    private val listener: TrackingResponseListener? = null,
    private val initialisationOptions: List<CachePolicy>,
    private val trackingOptions: TrackingContextProvider? = null,
    private val initConfigConnectionManager: InitConfigClient = InitConfigClient.create(json),
    private val timeoutMillis: Long = 5000,
    private val dispatchers: CoroutineDispatchers = CoroutineDispatchers,
    private val scope: CoroutineScope = MainScope(),
    private val initConfigCache: InitConfigStore = InitConfigStore(context, platform, listener, json),
    private val featureFlagFactory: FeatureFlags.Companion = FeatureFlags,
    private val trackingSDKFactory: TrackingManager.Companion = TrackingManager,
    private val processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
    private val appSetIdProvider: AppSetIdProvider = AppSetIdProvider(context)
) {
    /**
     * Assigned only by fetchConfig; it stays null if the fetch times out or returns nothing.
     */
    private var config: InitConfig? = null
    /**
     * Reads via readDefaultInitConfig, and only when resolvedConfig falls through to it.
     */
    private val fetchedConfig: InitConfig? by lazy { initConfigCache.readDefaultInitConfig() }
    private val cachedConfig: InitConfig? by lazy { initConfigCache.readInitConfig() }

    // Fetched config first, then the cached one, then the default one
    private val resolvedConfig: InitConfig? by lazy {
        // With SHIPPED, the fetched and cached values are ignored. Because this is lazy, a read
        // before fetchConfig assigns config falls back to the store and never sees the fetch.
        when {
            (initialisationOptions.contains(CachePolicy.SHIPPED)) -> fetchedConfig
            else -> config ?: cachedConfig ?: fetchedConfig
        }
    }

    /**
     * First touched inside onReady, which fixes the trackers to whatever resolvedConfig was then.
     */
    val trackingSdk: TrackingManager by lazy {
        trackingSDKFactory.create(context, buildTrackers(resolvedConfig), trackingOptions, listener, appSetIdProvider)
    }

    /**
     * If the flags enable snowplow but the config is null or has no snowplow section, the list is
     * empty.
     */
    private fun buildTrackers(config: InitConfig?): List<InitConfig2> {
        val trackers = mutableListOf<InitConfig2>()

        val features = featureFlagFactory.fromConfig(config)
        if (features.snowplowEnabled) {
            val snowplowInitConfig = config?.snowplow
            if (snowplowInitConfig != null) {
                trackers.add(InitConfig2.Snowplow(snowplowInitConfig))
            }
        }

        return trackers
    }

    private suspend fun fetchConfig(onFinished: () -> Unit) {
        // Yields null when timeoutMillis (default 5000 ms) elapses first, cancelling the fetch.
        val sdkInitilisationData = withTimeoutOrNull(timeoutMillis) {
            initConfigConnectionManager.fetch(context, platform, environment, apiKey)
        }

        config = sdkInitilisationData?.initConfig
        // Nothing is saved on a timeout or a null result, so the stored config is left as it was.
        if (sdkInitilisationData != null) {
            initConfigCache.saveInitConfig(context, sdkInitilisationData)
        }

        // Runs whether or not the fetch succeeded, so startup continues with the cached or default
        // config.
        onFinished()
    }

    private fun registerOnStartApp(onReady: () -> Unit) {
        // Lifecycle observers must be added on the main thread. If the process is already started,
        // onStart is delivered right after adding.
        scope.launch(dispatchers.main()) {
            processLifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    // Removing first makes the fetch happen once, not on every return to the
                    // foreground.
                    processLifecycle.removeObserver(this)

                    scope.launch(dispatchers.io()) {
                        fetchConfig {
                            scope.launch(dispatchers.io()) {
                                onReady()
                            }
                        }
                    }
                }
            })
        }
    }

    companion object {
        /**
         * Overwritten by each new construction.
         */
        private var instance: InitConfigHandler? = null
        fun getInstance(): InitConfigHandler? = instance

        /**
         * Shared by the default client and store, which parse with unknown keys ignored and
         * lenient syntax.
         */
        private val json = Json {
            this.ignoreUnknownKeys = true
            this.isLenient = true
        }
    }

    init {
        scope.launch(dispatchers.main()) {
            // Clearing runs before onReady in this coroutine, so the lazy store reads see the
            // cleared directory.
            if (initialisationOptions.contains(CachePolicy.CLEAR_CACHE)) {
                initConfigCache.clearDirectory()
            }

            // The response carries the config text only when logging is enabled; otherwise it
            // carries an empty string.
            val onReady: () -> Unit = {
                // Creates the tracking SDK if it does not exist yet
                trackingSdk
                listener?.onResponse(TrackingResponse.Info.SdkIsInitialised("$resolvedConfig".takeIf { LogSettings.isLoggingEnabled } ?: ""))
            }
            when {
                initialisationOptions.contains(CachePolicy.SHIPPED) -> onReady()
                else -> registerOnStartApp(onReady)
            }
        }

        // Set when construction ends, possibly before onReady has run.
        instance = this
    }
}
