package nl.garnolin.mcdpg.amalia.destination.common.ui

/**
 * Contract for the Activity hosting a [MCDPGDestinationFragment]: it is told when the destination
 * flow is finished so it can close or leave the destination.
 */
public interface MCDPGDestinationHost {
    public fun onDestinationFinish()
}
