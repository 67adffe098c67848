/*
 * Maps four kinds of Amalia tracking events onto the shared MCDPGTrackingEvent, tagging each with
 * a fixed type string: "Player", "Interaction", or "Game" for both game event kinds.
 */
package nl.garnolin.mcdpg.amalia.tracking.ext

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEvent

/**
 * Parameters are passed here without a copy.
 */
internal fun AmaliaPlayerTrackingEvent.toMCDPGTrackingEvent(): MCDPGTrackingEvent =
    MCDPGTrackingEvent(name = name.eventName, type = "Player", origin = origin.name, parameters = parameters)

/**
 * Unlike the other three mappings, origin comes from origin.value rather than origin.name.
 */
internal fun AmaliaInteractionTrackingEvent.toMCDPGTrackingEvent(): MCDPGTrackingEvent =
    MCDPGTrackingEvent(name = name.eventName, type = "Interaction", origin = origin.value, parameters = parameters)

/**
 * HashMap(parameters) copies the entries, so the event holds its own map, separate from the source
 * event's map.
 */
internal fun AmaliaGameDestinationPlayerTrackingEvent.toMCDPGTrackingEvent(): MCDPGTrackingEvent =
    MCDPGTrackingEvent(name = name.eventName, type = "Game", origin = origin.name, parameters = HashMap(parameters))

internal fun AmaliaLegacyGameTrackingEvent.toMCDPGTrackingEvent(): MCDPGTrackingEvent =
    MCDPGTrackingEvent(name = name.eventName, type = "Game", origin = origin.name, parameters = HashMap(parameters))
