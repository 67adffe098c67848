// Stand-in for tv.teads.sdk.AdRequestSettings of the Teads SDK (library not served): only the members the project calls.
package tv.teads.sdk

class AdRequestSettings private constructor(
    val pageUrl: String?,
    val validationMode: Boolean,
    val extras: Map<String, String>,
) {
    class Builder {
        private var pageUrl: String? = null
        private var validationMode = false
        private val extras = LinkedHashMap<String, String>()

        fun pageSlotUrl(url: String): Builder = apply { pageUrl = url }
        fun enableValidationMode(): Builder = apply { validationMode = true }
        fun addExtra(key: String, value: String): Builder = apply { extras[key] = value }
        fun build(): AdRequestSettings = AdRequestSettings(pageUrl, validationMode, extras.toMap())
    }
}
