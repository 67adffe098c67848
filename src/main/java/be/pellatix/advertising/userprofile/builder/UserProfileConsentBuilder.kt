/*
 * Reads three consent flags from a map into a UserProfileConsent, in constructor order.
 */
package be.pellatix.advertising.userprofile.builder

import be.pellatix.advertising.userprofile.base.model.UserProfileConsent

internal object UserProfileConsentBuilder : Builder<Map<String, Any>, UserProfileConsent> {
    override fun build(param: Map<String, Any>): UserProfileConsent {
        // Each value goes through toString and then toBoolean. A Boolean true or a "true" string
        // in any case gives true, while a missing key (which becomes "null") or any other text
        // gives false.
        return UserProfileConsent(
            param["storeAndOrAccessInfoAllowed"].toString().toBoolean(),
            param["createPersonalizedAdsProfileAllowed"].toString().toBoolean(),
            param["selectPersonalisedAdsAllowed"].toString().toBoolean()
        )
    }
}
