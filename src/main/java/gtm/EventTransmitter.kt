package gtm

/**
 * A Tag Manager tag: runs with the tag's parameters.
 */
interface EventTransmitter {
    fun execute(map: Map<String, Any>)
}
