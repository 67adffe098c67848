package nl.garnolin.mcdpg.amalia.common.data.deviceid

import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache

class AmaliaDeviceIdProvider(private val cache: AmaliaCache, private val deviceIdGenerator: AmaliaDeviceIdGenerator) {

    companion object {
        private const val KEY_DEVICE_ID = "amalia_uuid"
    }

    // Reads the stored id, generating and storing a new one when none is cached yet.
    val deviceId: String by lazy {
        var deviceId = cache.getString(KEY_DEVICE_ID) ?: ""
        // An empty cached value counts as missing, so it is replaced and the cache is overwritten.
        if (deviceId.isEmpty()) {
            deviceId = deviceIdGenerator.generateNewDeviceId()
            cache.setString(KEY_DEVICE_ID, deviceId)
        }
        deviceId
    }
}
