/*
 * Logs each profile event once, then passes it to every wrapped events manager in list order; an
 * exception from one skips the rest.
 */
package be.pellatix.advertising.userprofile

import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.model.UserProfileEvent

class EventsManager internal constructor(
    private val eventManagers: List<be.pellatix.advertising.userprofile.base.EventsManager>,
    private val logger: Logger = Logger,
) : be.pellatix.advertising.userprofile.base.EventsManager {

    override fun handleEvent(userProfileEvent: UserProfileEvent) {
        logger.d("Tracking $userProfileEvent")
        eventManagers.forEach {
            it.handleEvent(userProfileEvent)
        }
    }
}
