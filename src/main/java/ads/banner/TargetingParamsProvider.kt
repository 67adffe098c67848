package ads.banner

import android.content.Context
import be.pellatix.advertising.banner.base.model.Consents

/**
 * Adds device-specific targeting parameters depending on the given consents of the user.
 */
interface TargetingParamsProvider {
    /**
     * Returns the given parameters merged with device parameters allowed by the consents.
     */
    fun buildTargetingParams(
        context: Context,
        consents: Consents,
        targetingParams: Map<String, String>,
        deviceTargetingMappings: Map<String, String>
    ): Map<String, String>
}
