package nl.garnolin.mcdpg.amalia.destination.common.ui

import android.content.Context
import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

/**
 * Base [Fragment] for the Amalia library's destination screens.
 *
 * This class enforces the architectural constraint that a [MCDPGDestinationFragment] must be
 * hosted by an Activity that implements the [MCDPGDestinationHost]. It also provides a
 * standard mechanism to signal the finishing of the destination flow back to the host Activity.
 *
 * Custom destination fragments provided by users should extend this class.
 */
public open class MCDPGDestinationFragment : Fragment() {
    /**
     * Provides access to the actual [MCDPGDestinationHost] Activity that is hosting this Fragment.
     *
     * @return The casted [MCDPGDestinationHost] instance.
     * @throws AmaliaIllegalStateException If the Fragment is not attached, or if the hosting Activity does
     * not implement [MCDPGDestinationHost].
     */
    private fun requireDestinationHost(): MCDPGDestinationHost {
        // The message names the concrete subclass, so the failure points at the fragment that was
        // placed in the wrong Activity.
        val errorMessage =
            "${this::class.simpleName} must be hosted in an Activity that " +
                "implements ${MCDPGDestinationHost::class.simpleName}"

        // A null activity, as after detach, fails the same way as a host Activity that does not
        // implement the interface.
        return (activity as? MCDPGDestinationHost)
            ?: throw AmaliaIllegalStateException(errorMessage)
    }

    /**
     * Lifecycle method called when the Fragment is attached to its Activity.
     *
     * This override uses [requireDestinationHost] to ensure that the Fragment is hosted by a
     * valid Activity, throwing an exception if the contract is violated.
     *
     * @param context The Context associated with the Fragment, typically the hosting Activity.
     */
    override fun onAttach(context: Context) {
        // Fragment requires the super call. The host check comes after it.
        super.onAttach(context)
        // The check runs at attach time, so a wrong host fails as soon as the fragment is attached
        // rather than on the first onFinish call.
        requireDestinationHost()
    }

    /**
     * Signals to the host [MCDPGDestinationHost] that the destination screen should be finished.
     *
     * This method is typically called when the user completes the action intended for the screen,
     * or when the host Activity's UI should no longer display the content hosted by this Fragment.
     */
    public fun onFinish() {
        // The host is looked up on every call instead of being cached. Calling this while detached
        // therefore throws AmaliaIllegalStateException.
        requireDestinationHost().onDestinationFinish()
    }
}
