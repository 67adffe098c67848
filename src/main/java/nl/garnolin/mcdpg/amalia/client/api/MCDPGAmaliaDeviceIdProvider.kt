/*
 * Exposes the device id of an injected AmaliaDeviceIdProvider, read anew on every access; the
 * companion's instance fetches this class from the shared Amalia Koin context.
 */
package nl.garnolin.mcdpg.amalia.client.api

import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

public class MCDPGAmaliaDeviceIdProvider(private val deviceIdProvider: AmaliaDeviceIdProvider) {
    public val deviceId: String
        get() = deviceIdProvider.deviceId

    public companion object {
        /**
         * This runs once, on first access, and lazy caches the result for later calls.
         */
        public val instance: MCDPGAmaliaDeviceIdProvider by lazy {
            AmaliaKoinContext.getInstance()
                .requireKoin("Inject koin instances")
                .get<MCDPGAmaliaDeviceIdProvider>()
        }
    }
}
