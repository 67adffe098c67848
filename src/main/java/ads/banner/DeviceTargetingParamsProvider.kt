/*
 * Joins the caller's targeting params with device params built from the user's consents. Each call
 * creates a new builder, and with it a new DeviceInfo2, so Play services caching does not carry
 * over between calls.
 */
package ads.banner

import android.content.Context
import be.pellatix.advertising.banner.base.model.Consents

class DeviceTargetingParamsProvider(
    private val factory: DeviceTargetingParamsBuilder.Companion =
        DeviceTargetingParamsBuilder.Companion
) : TargetingParamsProvider {
    /**
     * Map plus lets device entries replace caller entries with the same key; if both hold "model",
     * the device value wins.
     */
    override fun buildTargetingParams(
        context: Context,
        consents: Consents,
        targetingParams: Map<String, String>,
        deviceTargetingMappings: Map<String, String>
    ): Map<String, String> = targetingParams + factory.create(consents.canUseDeviceClass)
        .buildDeviceParams(
            context,
            consents.isTargetedAdsEnabled(),
            consents.storeAndOrAccessInfoAllowed,
            deviceTargetingMappings
        )
}
