package events

/**
 * A transmitter that receives one event's parameters at a time.
 */
interface EventTransmitter {
    fun execute(parameters: Map<String, Any?>)
}
