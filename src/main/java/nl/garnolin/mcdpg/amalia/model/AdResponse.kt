/*
 * Pairs a network state with an optional ad; toMap nests both maps, giving null when no ad exists.
 */
package nl.garnolin.mcdpg.amalia.model

data class AdResponse(
    var state: NetworkState = NetworkState.Idle,
    var result: Ad? = null
) : Emittable, java.io.Serializable {
    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
            Pair("state", state.toMap()),
            Pair("result", result?.toMap())
        )
    }
}
