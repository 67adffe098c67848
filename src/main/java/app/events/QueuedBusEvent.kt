/*
 * An event and its payload, held by EventBus until a subscriber registers.
 */
package app.events

data class QueuedBusEvent<T>(
    val event: EventType,
    val payload: T
)
