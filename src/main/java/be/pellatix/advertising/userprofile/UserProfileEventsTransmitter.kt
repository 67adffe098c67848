/*
 * Forwards event parameters from an external EventTransmitter into the SDK. Raw parameters are
 * first built into a string map, then into a UserProfileEvent, which goes to the SDK's events
 * manager. If any step throws IllegalStateException or IllegalArgumentException, the event is
 * dropped and a warning is logged; other exceptions propagate.
 */
package be.pellatix.advertising.userprofile

import androidx.annotation.Keep

import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.model.UserProfileEvent
import be.pellatix.advertising.userprofile.builder.Builder
import be.pellatix.advertising.userprofile.builder.EventsParameterBuilder
import be.pellatix.advertising.userprofile.builder.UserProfileEventBuilder
import be.pellatix.advertising.userprofile.config.InitConfigHandler

import events.EventTransmitter

@Keep
open class UserProfileEventsTransmitter @JvmOverloads constructor(
    private val sdk: UserProfileSDK = InitConfigHandler.INSTANCE.userProfileSDK,
    private val userProfileEventBuilder: Builder<Map<String, String>, UserProfileEvent> = UserProfileEventBuilder,
    private val eventsParameterBuilder: Builder<Map<String, Any?>, Map<String, String>> = EventsParameterBuilder,
    private val logger: Logger = Logger
) : EventTransmitter {

    override fun execute(parameters: Map<String, Any?>) {
        try {
            val parametersMap = eventsParameterBuilder.build(parameters)
            userProfileEventBuilder.build(parametersMap)
                .let(sdk.eventsManager::handleEvent)
        } catch (e: IllegalStateException) {
            logger.w("Unable to send event: ${e.localizedMessage}")
        } catch (e: IllegalArgumentException) {
            logger.w("Unable to send event: ${e.localizedMessage}")
        }
    }
}
