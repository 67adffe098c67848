/*
 * Defines the Crashlytics custom keys, each with a function that produces its fallback value from
 * the Koin context.
 */
package nl.garnolin.mcdpg.amalia.monitoring.crashlytics

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

internal sealed class AmaliaCrashlyticsKey<T> private constructor(
    val defaultValueProducer: (AmaliaKoinContext) -> T
) {

    companion object {

        private const val NONE = "[None]"

    }

    object Version : AmaliaCrashlyticsKey<String>({ "2024.6.0 (20240600)" })

    /**
     * This key and CarConnectionState are not in the registry's default list, so setup gives them
     * no fallback.
     */
    object LastPlayedMediaSource : AmaliaCrashlyticsKey<String>({ NONE })

    object IsMediaBrowserInit : AmaliaCrashlyticsKey<Boolean>({ false })

    object IsMediaBrowserCreated : AmaliaCrashlyticsKey<Boolean>({ false })

    object CarConnectionState : AmaliaCrashlyticsKey<String>({ NONE })

}
