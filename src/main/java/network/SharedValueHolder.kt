package network

/**
 * Process-wide single value; it starts null and only this object can assign it.
 */
object SharedValueHolder {
    // A shared mutable state value
    var value: String? = null
        private set  // Private setter to restrict modifications
}
