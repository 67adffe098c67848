package be.pellatix.advertising.cxense.eventhandlers

import be.pellatix.advertising.userprofile.base.ConsentChangeListener
import be.pellatix.advertising.userprofile.base.ConsentManager
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.model.UserProfileConsent

/**
 * Implementation of the [ConsentManager] interface that takes care of tracking the current consent
 * status for the Cxense implementation to make sure that we only collect data when the user has allowed us to do so.
 */
class CxenseConsentManager : ConsentReader(), ConsentManager {

    /**
     * Null until setConsent is first called, so both flags read false and no data is collected
     * before consent arrives.
     */
    private var consent: UserProfileConsent? = null

    private val consentChangeListeners = mutableListOf<ConsentChangeListener>()

    /**
     * The field is updated before listeners run, so a listener reading hasConsent in onChange sees
     * the new value. Listeners are never removed.
     */
    override fun setConsent(consent: UserProfileConsent) {
        this.consent = consent
        consentChangeListeners.forEach { it.onChange() }
    }

    override fun addListener(listener: ConsentChangeListener) {
        consentChangeListeners.add(listener)
    }

    override val hasConsent: Boolean
        get() = consent?.isCxenseAllowed ?: false

    override fun isDeviceClassAllowed(): Boolean =
        consent?.isDeviceClassAllowed ?: false

}
