package app.remoteconfig

/**
 * Read access to the app's remote feature flags and settings.
 */
interface RemoteConfigSource {

    /** True when the value of [key] (or [feature] when the key is absent) is "enabled". */
    fun getBooleanValue(key: String, feature: String): Boolean

    /** Same check as [getBooleanValue]. */
    fun hasValue(key: String, feature: String): Boolean

    fun getString(key: String, default: String): String

    fun getLongValue(key: String, default: Long): Long
}
