package nl.garnolin.mcdpg.amalia.monitoring.crashlytics

/**
 * Store key/values in this registry so that they can be set as custom keys within crashlytics
 */
internal class AmaliaCrashlyticsCustomKeyRegistry(
    version: AmaliaCrashlyticsKey.Version = AmaliaCrashlyticsKey.Version,
    isMediaBrowserInit: AmaliaCrashlyticsKey.IsMediaBrowserInit = AmaliaCrashlyticsKey.IsMediaBrowserInit,
    isMediaBrowserCreated: AmaliaCrashlyticsKey.IsMediaBrowserCreated = AmaliaCrashlyticsKey.IsMediaBrowserCreated,
) {

    /**
     * All keys here will be set as custom keys inside crashlytics with a default (fallback) value
     */
    val allKeys: List<AmaliaCrashlyticsKey<*>> =
        listOf(version, isMediaBrowserCreated, isMediaBrowserInit)

}
