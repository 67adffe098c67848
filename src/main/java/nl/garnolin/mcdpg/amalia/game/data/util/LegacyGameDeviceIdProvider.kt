/*
 * Picks the device id that games receive, with a settings flag deciding whether the platform
 * secure id is used. The result is computed once on first read by lazy and then cached, so later
 * flag changes do not affect it.
 */
package nl.garnolin.mcdpg.amalia.game.data.util

import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataSettings
import nl.garnolin.mcdpg.amalia.util.platform.device.AmaliaAndroidDeviceSecureIdProvider

internal class LegacyGameDeviceIdProvider(
    private val settings: AmaliaGameDataSettings,
    private val androidDeviceSecureIdProvider: AmaliaAndroidDeviceSecureIdProvider,
    private val deviceIdProvider: AmaliaDeviceIdProvider,
) {

    // Prefers the legacy secure id when enabled, otherwise falls back to the shared device id
    val deviceId by lazy { getLegacyDeviceId() ?: deviceIdProvider.deviceId }

    private fun getLegacyDeviceId(): String? {
        // Returning null when the flag is off is what lets the elvis in deviceId fall back to the
        // shared device id.
        return if (settings.isLegacyGameDeviceIdEnabled) {
            androidDeviceSecureIdProvider.secureId
        } else {
            null
        }
    }
}
