/*
 * Turns a map of named consent flags into a Consents object. It reads seven fixed keys and passes
 * them by position, in the order the Consents constructor expects.
 */
package adconfig

import be.pellatix.advertising.banner.base.model.Consents

class ConsentsMapper {
    // Missing keys count as not allowed
    fun map(input: Map<String,Boolean>) = Consents(
        input["storeAndOrAccessInfoAllowed"] ?: false,
        input["selectBasicAdsAllowed"] ?: false,
        input["createPersonalizedAdsProfileAllowed"] ?: false,
        input["selectPersonalisedAdsAllowed"] ?: false,
        input["measureAdPerformanceAllowed"] ?: false,
        input["applyMarketResearchAllowed"] ?: false,
        input["developAndImproveProductsAllowed"] ?: false,
    )
}
