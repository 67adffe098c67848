/*
 * Wraps the event name string in an inline value class, keeping it a distinct type from plain
 * strings.
 */
package nl.garnolin.mcdpg.amalia.tracking.interaction

@JvmInline
value class AmaliaInteractionTrackingEventName(val eventName: String)
