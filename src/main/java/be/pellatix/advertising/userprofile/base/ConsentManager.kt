/*
 * Contract for setting user consent and registering consent-change listeners.
 */
package be.pellatix.advertising.userprofile.base

import be.pellatix.advertising.userprofile.base.model.UserProfileConsent

interface ConsentManager {
    fun setConsent(consent: UserProfileConsent)
    fun addListener(listener: ConsentChangeListener)
}
