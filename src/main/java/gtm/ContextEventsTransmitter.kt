package gtm

/**
 * A Tag Manager variable: gets the tag's parameters and returns the value to use.
 */
interface ContextEventsTransmitter {
    fun getValue(map: Map<String, Any>): String
}
