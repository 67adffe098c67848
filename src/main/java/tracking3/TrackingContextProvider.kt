package tracking3

/**
 * Supplies app context for tracked events: the signed-in user's id, or null.
 */
interface TrackingContextProvider {
    fun userId(): String?
}
