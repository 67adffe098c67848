/*
 * Keeps the latest consent in memory and fans it out: setConsent stores it, resets the segment
 * cache, forwards it to each manager in consentManagers, then requests segments again.
 */
package be.pellatix.advertising.userprofile

import be.pellatix.advertising.userprofile.base.ConsentChangeListener
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.model.UserProfileConsent

class ConsentManager(
    private val userSegmentsManager: UserSegmentsManager,
    private val logger: Logger = Logger,
) : ConsentReader(), be.pellatix.advertising.userprofile.base.ConsentManager {

    override fun setConsent(consent: UserProfileConsent) {
        options = consent
        // The reset comes before segments() so that call is not answered from a cache filled under
        // the earlier consent.
        userSegmentsManager.resetCache()
        consentManagers.forEach { it.setConsent(consent) }
        userSegmentsManager.segments()
        logger.d("Consent stored in shared preferences")
    }

    private var options: UserProfileConsent? = null
    /**
     * False until setConsent is first called.
     */
    override fun isDeviceClassAllowed(): Boolean =
        options?.isDeviceClassAllowed ?: false

    var consentManagers: List<be.pellatix.advertising.userprofile.base.ConsentManager> = emptyList()

    override fun addListener(listener: ConsentChangeListener) {}
}
