package be.pellatix.advertising.userprofile.base.model

import be.pellatix.advertising.userprofile.base.ConsentManager
import be.pellatix.advertising.userprofile.base.EventsManager
import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.advertising.userprofile.base.UserSegmentsManager

/**
 * Bundles the consent, user segments, events and ID managers into one immutable value, so a caller
 * receives all four managers together.
 */
data class InitializationResult(
    val consentManager: ConsentManager,
    val userSegmentsManager: UserSegmentsManager,
    val eventsManager: EventsManager,
    val idManager: IdManager
)
