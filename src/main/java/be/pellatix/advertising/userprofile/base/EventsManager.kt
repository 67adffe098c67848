/*
 * Contract for handing a user profile event to a handler.
 */
package be.pellatix.advertising.userprofile.base

import be.pellatix.advertising.userprofile.base.model.UserProfileEvent

interface EventsManager {
    fun handleEvent(userProfileEvent: UserProfileEvent)
}
