package app.remoteconfig

import app.config.ConfigFallbackStore
import app.dynamicconfig.DynamicConfigLoaderImpl
import app.dynamicconfig.DynamicConfigUtils
import app.extensions.isEnabledFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Feature flags and settings read from the app's dynamic config (the config document the
 * [DynamicConfigLoaderImpl] loads, with its on-disk fallback). Flags hold "enabled"/"disabled".
 */
object RemoteConfigUtils : RemoteConfigSource {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val initialized = MutableStateFlow(false)

    /** Loads the config in the background; [observeInitialized] emits once it is read. */
    fun fetchConfig() {
        // The loader is made on the main thread once the caller is done: its fallback store reads
        // MainApplication.current, which MainApplication.onCreate sets only after calling this.
        scope.launch(Dispatchers.Main) {
            val loader = DynamicConfigLoaderImpl()
            withContext(Dispatchers.IO) {
                synchronized(this@RemoteConfigUtils) { config(); storedConfigRead = true }
                DynamicConfigUtils.initDynamicConfig(loader)
            }
            initialized.value = true
        }
    }

    /** Emits once, as soon as the config has been loaded (at once when it already was). */
    fun observeInitialized(): Flow<Boolean> = initialized.filter { it }.take(1)

    @Volatile private var storedConfigRead = false

    /**
     * The loaded config; until the fresh load is read, the one the last load stored (as a remote config answers with
     * its last activated values), read once the app, whose cache folder holds it, has set MainApplication.current.
     */
    private fun config(): DynamicConfigUtils {
        if (!initialized.value && !storedConfigRead) synchronized(this) {
            if (!storedConfigRead) {
                storedConfigRead = runCatching { DynamicConfigUtils.parseConfigJson(ConfigFallbackStore().readFallbackConfig()) }.isSuccess
            }
        }
        return DynamicConfigUtils
    }

    private fun rawValue(key: String): String? = when (val value = config().getValue(key)) {
        null -> null
        is Boolean -> if (value) "enabled" else "disabled"
        // Gson reads every JSON number as a Double
        is Double -> if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
        else -> value.toString()
    }

    override fun getBooleanValue(key: String, feature: String): Boolean =
        (rawValue(key) ?: feature).isEnabledFlag()

    override fun hasValue(key: String, feature: String): Boolean = getBooleanValue(key, feature)

    fun isFeatureEnabled(key: String, feature: String): Boolean = getBooleanValue(key, feature)

    fun isEnabled(key: String, feature: String): Boolean = getBooleanValue(key, feature)

    override fun getString(key: String, default: String): String = rawValue(key) ?: default

    fun getStringOrDefault(key: String, default: String): String =
        rawValue(key)?.takeIf { it.isNotEmpty() } ?: default

    override fun getLongValue(key: String, default: Long): Long = rawValue(key)?.toLongOrNull() ?: default

    /** The A/B test assignments of the config ("abtests" object), or null when there are none. */
    fun getAbTestValues(): Map<String, Any?>? =
        (config().getValue("abtests") as? Map<*, *>)
            ?.entries
            ?.associate { it.key.toString() to it.value }
            ?.takeIf { it.isNotEmpty() }

    /** Flags read where a feature is toggled on or off. */
    object FeatureToggle {
        fun getBooleanValue(key: String, feature: String): Boolean =
            RemoteConfigUtils.getBooleanValue(key, feature)
    }
}
