package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * Contains the network state of a repository
 */
@Serializable
sealed class NetworkState: java.io.Serializable, Emittable {

    /**
     * Emitted when the repository is ready to start fetching data
     */
    object Ready : NetworkState() {
        /**
         * The "type" value names the subclass, so map consumers can tell the states apart.
         */
        override fun toMap(): HashMap<String, Any> = hashMapOf(
            "type" to "Ready"
        )
    }

    /**
     * Emitted when the repository is fetching data
     */
    object Fetching : NetworkState() {
        override fun toMap(): HashMap<String, Any> = hashMapOf(
            "type" to "Fetching"
        )
    }

    /**
     * Emitted when the repository has fetched data
     */
    object Idle : NetworkState() {
        override fun toMap(): HashMap<String, Any> = hashMapOf(
            "type" to "Idle"
        )
    }

    /**
     * Emitted when the repository has had an issue
     */
    class Error(val reason: String, val responseCode: Int? = null, val networkError: Boolean) : NetworkState() {
        /**
         * The map holds only non-null values, so responseCode, which may be null, is left out.
         */
        override fun toMap(): HashMap<String, Any> = hashMapOf(
            "type" to "Error",
            "reason" to reason,
            "networkError" to networkError
        )
    }
}
