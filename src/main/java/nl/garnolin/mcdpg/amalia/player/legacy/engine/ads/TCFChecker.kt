/*
 * Decides whether ads have enough user consent under the consent platform's TCF data. With version
 * 2, none of the purposes listed in adTagRequiredPurposes may be explicitly refused, and an
 * unknown answer counts as given. Any other version passes.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads

import cmp.CmpConsent
import nl.garnolin.mcdpg.amalia.common.data.config.AmaliaConfigStore
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import org.koin.core.component.inject

internal object TCFChecker : AmaliaKoinComponent {

    private val amaliaConfigStore: AmaliaConfigStore by inject()

    // Looks up the consent getter for the given IAB purpose by reflection.
    fun getIABPurposeConsent(purpose: String): Boolean? =
        try {
            CmpConsent::class
                .java
                .getMethod("isIABPurpose${purpose}ConsentGiven")
                .invoke(CmpConsent) as? Boolean
        } catch (e: Exception) {
            // A missing getter, a failed call or a non-Boolean result all give null.
            null
        }

    fun isSufficientConsentGiven(): Boolean {
        if (isCmpVersion2()) {
            var consentIfRequired = true

            // For example, two purposes answered true and null give true, while a false for either
            // gives false.
            amaliaConfigStore.config.adTagRequiredPurposes.forEach { purpose ->
                consentIfRequired = consentIfRequired && getIABPurposeConsent(purpose) != false
            }

            return consentIfRequired
        } else {
            return true
        }
    }

    /**
     * A null version counts as not version 2.
     */
    fun isCmpVersion2() = CmpConsent.cmpVersion()?.toInt() == 2
}
