/*
 * Accepts user profile events for in-house data and ignores each one, so handling has no effect.
 */
package be.pellatix.advertising.inhousedata

import be.pellatix.advertising.userprofile.base.EventsManager
import be.pellatix.advertising.userprofile.base.model.UserProfileEvent

internal class InHouseDataEventsManager : EventsManager {
    override fun handleEvent(userProfileEvent: UserProfileEvent) {
        // no events currently
    }
}
