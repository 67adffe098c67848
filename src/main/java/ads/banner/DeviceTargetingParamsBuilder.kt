/*
 * Builds a map of device targeting values under names the caller supplies. Each DeviceParamKey is
 * written only if mappings has an entry for its value, and that entry's value becomes the output
 * key. Identifier values are filled only when the device class may be used and targeted ads are
 * on; otherwise they become an empty string or the text "null". Hardware, OS, network and carrier
 * entries are added only when the device class may be used, and are simply absent otherwise.
 */
package ads.banner

import android.content.Context

/**
 * Create device parameters based on given consents of the user.
 */
class DeviceTargetingParamsBuilder(
    private val canUseDeviceClass: Boolean,
    private val device: DeviceInfo2 = DeviceInfo2(),
) {
    /**
     * For example, mappings of "ifa" to "adid" with targeted ads off gives a map of "adid" to
     * "null".
     */
    fun buildDeviceParams(
        context: Context,
        isTargetedAdsEnabled: Boolean,
        storeAndOrAccessInfoAllowed: Boolean,
        mappings: Map<String, String>
    ): Map<String, String> {
        val params = mutableMapOf<String, String>()

        val shouldUseDeviceIds = canUseDeviceClass && isTargetedAdsEnabled
        // Both device_id and udid carry the Android id.
        mappings[DeviceParamKey.DEVICE_ID.value]?.let {
            params[it] = if (shouldUseDeviceIds) device.getAndroidId(context) else ""
        }
        mappings[DeviceParamKey.UDID.value]?.let {
            params[it] = if (shouldUseDeviceIds) device.getAndroidId(context) else ""
        }
        // Fetched on every build, whatever the consents, so the Play services lookup and its
        // caching happen even when the id is then withheld.
        val advertisingId = device.getAdvertisingId(context)
        mappings[DeviceParamKey.IFA.value]?.let {
            // IFA uses the literal text "null" when the id is withheld or empty, while CXID below
            // uses an empty string.
            val value = if (shouldUseDeviceIds && advertisingId.isNotEmpty()) advertisingId else "null"
            params[it] = value
        }
        mappings[DeviceParamKey.IFA_AVAILABLE.value]?.let {
            // Depends on the tracking flag and storage consent, not on shouldUseDeviceIds. For
            // example, tracking not limited with storage allowed gives "1" even when targeted ads
            // are off.
            val allowed = !device.isLimitAdTrackingEnabled(context) && storeAndOrAccessInfoAllowed
            params[it] = if (allowed) "1" else "0"
        }
        mappings[DeviceParamKey.CXID.value]?.let {
            params[it] = if (shouldUseDeviceIds) advertisingId else ""
        }
        mappings[DeviceParamKey.TARGETED.value]?.let {
            // Written as "true" or "false" regardless of device class consent.
            params[it] = isTargetedAdsEnabled.toString()
        }
        if (canUseDeviceClass) {
            mappings[DeviceParamKey.OPERATING_SYSTEM_VERSION.value]?.let {
                params[it] = device.getOsVersion()
            }
            mappings[DeviceParamKey.MODEL.value]?.let {
                params[it] = device.getModel()
            }
            mappings[DeviceParamKey.MAKE.value]?.let {
                params[it] = device.getManufacturer()
            }
            mappings[DeviceParamKey.DENSITY.value]?.let {
                params[it] = device.getDensityBucket(context)
            }
            mappings[DeviceParamKey.CONNECTION_TYPE.value]?.let {
                params[it] = device.getConnectionType(context)
            }
            mappings[DeviceParamKey.CARRIER.value]?.let {
                params[it] = device.getCarrierName(context)
            }
            mappings[DeviceParamKey.OPERATING_SYSTEM.value]?.let {
                params[it] = device.getPlatform()
            }
        }
        return params
    }

    /**
     * value is the lookup key into mappings, not the key written to the output.
     */
    enum class DeviceParamKey(val value: String) {
        CARRIER("carrier"),
        CONNECTION_TYPE("connection_type"),
        MAKE("make"),
        MODEL("model"),
        OPERATING_SYSTEM("operating_system"),
        OPERATING_SYSTEM_VERSION("operating_system_version"),
        DEVICE_ID("device_id"),
        UDID("udid"),
        DENSITY("density"),
        IFA("ifa"),
        IFA_AVAILABLE("ifa_available"),
        CXID("cxid"),
        TARGETED("targeted")
    }

    companion object {
        /**
         * Builds with a default DeviceInfo2.
         */
        fun create(canUseDeviceClass: Boolean) =
            DeviceTargetingParamsBuilder(canUseDeviceClass)
    }
}
