package be.pellatix.advertising.cxense

import android.content.Context

import be.pellatix.advertising.userprofile.base.ConsentChangeListener
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType

import io.piano.android.cxense.CxenseSdk

/**
 * CxenseSdk generates the user id by itself.
 * Class that uses delegation to handle the user ids management.
 * @param cxenseSdk reference to Cxense SDK
 */
class CxenseIdManager(private val cxenseSdk: CxenseSdk, private val consentReader: ConsentReader) :
    IdManager, ConsentChangeListener {

    /**
     * Without consent an empty map is returned, so the Cxense user id is not handed out.
     */
    override val userIds: Map<String, String> get() {
        return if (consentReader.hasConsent) mapOf(
            UserProfileIdType.CXENSE.toString() to cxenseSdk.userId
        ) else emptyMap()
    }

    /**
     * Ignored because the SDK generates its own user id.
     */
    override fun setExternalUserIds(externalUserIds: Map<String, String>, context: Context) {
        // no-op
    }

    /**
     * Marks consent as required and sets the four SDK consent flags to the current consent on
     * each change, so they never disagree with one another.
     */
    override fun onChange() {
        val consentSettings = cxenseSdk.configuration.consentSettings

        consentSettings.consentRequired(true)
        consentSettings.pvAllowed(consentReader.hasConsent)
        consentSettings.segmentAllowed(consentReader.hasConsent)
        consentSettings.adAllowed(consentReader.hasConsent)
        consentSettings.recsAllowed(consentReader.hasConsent)
    }
}
