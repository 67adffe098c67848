/*
 * Callback with a party system and the number still emitting.
 */
package confetti

import nl.dionsegijn.konfetti.core.PartySystem

fun interface PartyListener {

    fun onPartyChanged(
        party: PartySystem,
        activeSystems: Int,
    )

}
