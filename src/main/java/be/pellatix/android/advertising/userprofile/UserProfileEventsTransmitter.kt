/*
 * Adapts the EventTransmitter interface to a same-named user profile transmitter in another
 * package, forwarding every call to it.
 */
package be.pellatix.android.advertising.userprofile

import androidx.annotation.Keep
import transmitter.EventTransmitter

@Keep
class UserProfileEventsTransmitter @JvmOverloads constructor(
        private val userProfileEventsTransmitter: be.pellatix.advertising.userprofile.UserProfileEventsTransmitter = be.pellatix.advertising.userprofile.UserProfileEventsTransmitter(),
) : EventTransmitter {

    /**
     * Passes the parameter map on unchanged, and any exception from the delegate reaches the
     * caller.
     */
    override fun execute(parameters: Map<String, Any>) {
        userProfileEventsTransmitter.execute(parameters)
    }
}
