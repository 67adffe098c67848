package app.events

object EventBus {
    val subscribers = LinkedHashMap<EventType, Subscriber>()
    val pendingEvents = ArrayList<QueuedBusEvent<*>>()

    /**
     * Publicar un evento. Si no hay suscriptor a√∫n, el evento se queda pendiente.
     */
    fun <T> publish(event: EventType, payload: T) {
        val subscriber = subscribers[event]
        if (subscriber != null) {
            subscriber.onEvent(event, payload)
        } else {

            pendingEvents.add(QueuedBusEvent(event, payload))
        }
    }

    /**
     * Subscribe to a specific event type.
     * If there are pending events for this type, they will be delivered.
     */
    fun subscribe(event: EventType, subscriber: Subscriber) {
        // Only the first subscriber for a type is kept until unsubscribe.
        if (!subscribers.containsKey(event)) {
            subscribers[event] = subscriber
            for (pending in pendingEvents) {
                if (pending.event == event) {
                    // The subscriber is already registered, so this delivers in original order and
                    // queues nothing.
                    publish(pending.event, pending.payload)
                }
            }
            // Removal happens after the loop; removing while iterating would throw
            // ConcurrentModificationException.
            pendingEvents.removeAll { it.event == event }
        }
    }

    fun unsubscribe(event: EventType) {
        subscribers.remove(event)
    }
}
