package be.pellatix.advertising.cxense

import be.pellatix.advertising.cxense.eventhandlers.CxenseLinkUserEventHandler
import be.pellatix.advertising.cxense.eventhandlers.CxensePageViewEventHandler
import be.pellatix.advertising.cxense.eventhandlers.CxensePerformanceEventHandler
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.EventsManager
import be.pellatix.advertising.userprofile.base.model.UserProfileEvent

import io.piano.android.cxense.CxenseSdk

/**
 * Manager in charge of manage all event types that can be reported to Cxense
 *
 * @property consentReader contains the consent
 * @param cxenseSdk reference to Cxense SDK
 * @param pageViewEventHandler handles the PageView events
 * @param performanceEventHandler handles the Performance events
 * @param linkUserEventHandler handles the LinkUser events
 */
class CxenseEventsManager(
    cxenseSdk: CxenseSdk,
    private val consentReader: ConsentReader,
    private val pageViewEventHandler: CxensePageViewEventHandler = CxensePageViewEventHandler(cxenseSdk),
    private val performanceEventHandler: CxensePerformanceEventHandler = CxensePerformanceEventHandler(cxenseSdk),
    private val linkUserEventHandler: CxenseLinkUserEventHandler = CxenseLinkUserEventHandler(cxenseSdk)
) : EventsManager {

    /**
     * Consent is checked on every call, so events arriving without consent are dropped rather than
     * kept for later.
     */
    override fun handleEvent(userProfileEvent: UserProfileEvent) {
        // first check the consent
        if (!consentReader.hasConsent) return

        // Each event type goes to its own handler. The default handlers all share the one
        // cxenseSdk passed in.
        when (userProfileEvent) {
            is UserProfileEvent.PageView -> {
                pageViewEventHandler.handleEvent(userProfileEvent)
            }
            is UserProfileEvent.Performance -> {
                performanceEventHandler.handleEvent(userProfileEvent)
            }
            is UserProfileEvent.LinkUsers -> {
                linkUserEventHandler.handleEvent(userProfileEvent)
            }
        }
    }
}
