/*
 * Exposes the tracking manager's trackParameters result as a context value, or an empty string
 * when no manager is available.
 */
package be.pellatix.tracking

import androidx.annotation.Keep
import be.pellatix.tracking.config.InitConfigHandler
import transmitter.ContextEventsTransmitter
import tracking3.TrackingManager

@Keep
class SerialisedContextEventsTransmitter @JvmOverloads constructor(
        private val sdk: TrackingManager? = InitConfigHandler.getInstance()?.trackingSdk,
) : ContextEventsTransmitter {

    override fun getValue(parameters: Map<String, Any>): String = sdk?.run {
        trackParameters(parameters)
    } ?: ""
}
