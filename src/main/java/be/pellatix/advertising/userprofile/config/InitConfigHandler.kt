/*
 * Builds the user profile SDK from an init config that comes from one of three sources: fetched
 * from the network, read from the cache, or shipped with the app. On construction, a coroutine can
 * clear the cache. It then either builds the SDK right away from the shipped config, or waits for
 * the process to first reach STARTED, fetches a config and builds the SDK after that. The chosen
 * config becomes the list of provider configs passed to the SDK factory, and the handler publishes
 * itself as the companion's INSTANCE.
 */
package be.pellatix.advertising.userprofile.config

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import be.pellatix.advertising.userprofile.UserProfileSDK
import be.pellatix.advertising.userprofile.base.coroutine.Dispatchers
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class InitConfigHandler(
    private val context: Context,
    private val platform: Platform,
    private val environment: Environment,
    private val onEvent: ((UserProfileSdkEvent) -> Unit)? = null,
    private val initialisationOptions: List<InitialisationOption>,
    private val initConfigConnectionManager: InitConfigConnectionManager = InitConfigConnectionManager.Factory.create(),
    private val initConfigTimeout: Long = DEFAULT_TIMEOUT_MS,
    internal val dispatchers: Dispatchers = Dispatchers,
    internal val scope: CoroutineScope = MainScope(),
    private val initConfigCache: InitConfigCache = InitConfigCache(context, platform),
    private val featureFlagFactory: FeatureFlags.Factory = FeatureFlags.Factory,
    private val userProfileSDKFactory: UserProfileSDK.Factory = UserProfileSDK.Factory,
    internal val processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
) {
    /**
     * Written only by fetchConfig, and set to null when the fetch times out.
     */
    private var fetchedInitConfig: InitConfig? = null

    private val shippedInitConfig: InitConfig? by lazy {
        initConfigCache.readShippedConfig()
    }

    private val cachedInitConfig: InitConfig? by lazy {
        initConfigCache.readFromCache()
    }

    /**
     * Lazy, so the source is fixed the first time it is read. If userProfileSDK is read before
     * fetchConfig finishes, the fetched config is never used for it.
     */
    private val usedInitConfig: InitConfig? by lazy {
        when {
            initialisationOptions.contains(InitialisationOption.SHIPPED) -> shippedInitConfig
            else -> fetchedInitConfig ?: cachedInitConfig ?: shippedInitConfig
        }
    }

    /**
     * Built once, on first access, from whichever config usedInitConfig chose at that moment.
     */
    val userProfileSDK: UserProfileSDK by lazy {
        userProfileSDKFactory.create(
            applicationContext = context,
            userProfileConfigs = userProfileConfigs(usedInitConfig),
            eventListener = onEvent
        )
    }

    companion object {
        private const val DEFAULT_TIMEOUT_MS = 5000L

        /**
         * Assigned in init, so reading it before any handler is constructed throws
         * UninitializedPropertyAccessException.
         */
        lateinit var INSTANCE: InitConfigHandler
    }

    init {
        scope.launch(dispatchers.io) {
            // The cache is cleared before anything reads it, so cachedInitConfig cannot pick up
            // the stale entry.
            if (initialisationOptions.contains(InitialisationOption.CLEAR_CACHE)) {
                initConfigCache.clearCache(context)
            }

            when {
                // With SHIPPED the SDK is built immediately. Otherwise the build is deferred to
                // the first process start, after the fetch.
                initialisationOptions.contains(InitialisationOption.SHIPPED) -> userProfileSDK
                else -> registerOnStartApp { userProfileSDK }
            }
        }

        INSTANCE = this
    }

    internal suspend fun fetchConfig(onConfigFetched: () -> Unit) {
        // Returns null if the fetch takes longer than initConfigTimeout, which defaults to 5000
        // ms.
        val res = withTimeoutOrNull(initConfigTimeout) {
            scope.async(dispatchers.io) {
                initConfigConnectionManager.fetchConfig(context, platform, environment)
            }.await()
        }

        fetchedInitConfig = res?.initConfig

        if (res != null) {
            initConfigCache.putInCache(context, res)
        }

        // Called even when the fetch timed out, so the SDK is still built and falls back to the
        // cached or shipped config.
        onConfigFetched()
    }

    private fun userProfileConfigs(initConfig: InitConfig?) = buildList {
        val featureFlags = featureFlagFactory.create(initConfig)

        // Each provider is added only when its flag is on and its section exists in the config.
        // With a null config the list is empty.
        if (featureFlags.cxenseEnabled && initConfig != null) {
            initConfig.cxense?.let {
                add(
                    UserProfileConfig.Cxense(
                        username = it.username,
                        apiKey = it.apiKey,
                        persistedQueryIds = it.persistedQueryIds,
                        siteGroupIds = it.siteGroupIds.associate { it.type to it.siteGroupIds.toSet() }
                    )
                )
            }
        }

        if (featureFlags.inHouseDataEnabled && initConfig != null) {
            initConfig.inHouseData?.let {
                add(
                    UserProfileConfig.InHouseData(
                        environment = environment.name,
                        apiKey = it.dmoiApiKey,
                        rotatingFrequencyInDays = it.rdmoiRotatingFrequencyInDays
                    )
                )
            }
        }
    }.toList()

    private fun registerOnStartApp(callback: () -> Unit) {
        scope.launch(dispatchers.main) {

            processLifecycle.addObserver(
                object : DefaultLifecycleObserver {
                    override fun onStart(owner: LifecycleOwner) {
                        // The observer removes itself on the first onStart, so the fetch and
                        // callback run once per handler.
                        processLifecycle.removeObserver(this)

                        scope.launch(dispatchers.io) {
                            fetchConfig(callback)
                        }
                    }
                },
            )
        }
    }
}
