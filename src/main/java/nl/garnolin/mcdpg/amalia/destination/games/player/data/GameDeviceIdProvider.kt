package nl.garnolin.mcdpg.amalia.destination.games.player.data

import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider

/**
 * A game specific provider for the deviceId.
 * The deviceId is only loaded when used.
 *
 * @param deviceIdProvider The [AmaliaDeviceIdProvider] used to fetch the actual deviceId.
 */
class GameDeviceIdProvider(private val deviceIdProvider: AmaliaDeviceIdProvider) {

    /**
     * Returns the deviceId. The value is initialized lazily and thus only loaded when used.
     */
    val deviceId by lazy { deviceIdProvider.deviceId }
}
