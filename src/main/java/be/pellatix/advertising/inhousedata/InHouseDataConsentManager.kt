/*
 * Holds the current UserProfileConsent, answers consent questions from it and tells registered
 * listeners on each change. Until setConsent is first called, both hasConsent and
 * isDeviceClassAllowed return false.
 */
package be.pellatix.advertising.inhousedata

import be.pellatix.advertising.userprofile.base.ConsentChangeListener
import be.pellatix.advertising.userprofile.base.ConsentManager
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.model.UserProfileConsent

class InHouseDataConsentManager : ConsentReader(), ConsentManager {
    private var consent: UserProfileConsent? = null
    private val consentChangeListeners = mutableListOf<ConsentChangeListener>()
    override fun setConsent(consent: UserProfileConsent) {
        this.consent = consent
        // Listeners run synchronously in the order they were added, and one added twice is told
        // twice.
        consentChangeListeners.map { it.onChange() }
    }

    override fun addListener(listener: ConsentChangeListener) {
        this.consentChangeListeners.add(listener)
    }

    override val hasConsent: Boolean
        get() = this.consent?.isDmoiAllowed ?: false

    override fun isDeviceClassAllowed(): Boolean {
        return this.consent?.isDeviceClassAllowed ?: false
    }

}
