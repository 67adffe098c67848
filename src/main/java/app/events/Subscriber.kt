/*
 * Receives EventBus payloads, typed per publish call rather than per subscriber.
 */
package app.events

interface Subscriber {
    fun <T> onEvent(event: EventType, payload: T)
}
