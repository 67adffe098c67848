// Stand-in for tv.teads.sdk.AdPlacementSettings of the Teads SDK (library not served): only the members the project calls.
package tv.teads.sdk

class AdPlacementSettings private constructor(
    val debug: Boolean,
    val crashMonitoring: Boolean,
    val extras: Map<String, String>,
) {
    class Builder {
        private var debug = false
        private var crashMonitoring = true
        private val extras = LinkedHashMap<String, String>()

        fun enableDebug(): Builder = apply { debug = true }
        fun disableCrashMonitoring(): Builder = apply { crashMonitoring = false }
        fun addPlacementExtra(key: String, value: String): Builder = apply { extras[key] = value }
        fun build(): AdPlacementSettings = AdPlacementSettings(debug, crashMonitoring, extras.toMap())
    }
}
