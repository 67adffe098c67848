package be.pellatix.advertising.userprofile.base

import be.pellatix.advertising.userprofile.base.model.UserProfileEvent

/**
 * Handles one kind of UserProfileEvent.
 */
interface EventHandler<T : UserProfileEvent> {
    fun handleEvent(event: T)
}
