package app.config

import java.util.concurrent.TimeUnit

/**
 * Cache containing a config string with its last written time.
 * The config is only returned while it is younger than the configured time to live.
 */
class ConfigCache private constructor(private val ttlMillis: Long) : ConfigStore {
    private var config: String?
    private var writtenAt: Long = 0

    override fun getConfig(): String? =
        when {
            // writtenAt starts at 0, so nothing is returned before the first putConfig. With the
            // 15-minute default, a config written 10 minutes ago is returned and one written 16
            // minutes ago is not.
            System.currentTimeMillis() - writtenAt < ttlMillis -> config
            else -> null
        }

    override fun putConfig(config: String) {
        this.config = config
        writtenAt = System.currentTimeMillis()
    }

    internal companion object {
        @Volatile
        private var instance: ConfigCache? = null

        /**
         * ttlMillis only takes effect on the first call; later calls return the existing instance.
         */
        fun getOrCreate(
            ttlMillis: Long = TimeUnit.MINUTES.toMillis(15),
        ): ConfigCache {
            // Double-checked locking around the shared instance
            return instance ?: synchronized(this) {
                instance ?: ConfigCache(ttlMillis).also { instance = it }
            }
        }
    }

    init {
        config = null
    }
}
