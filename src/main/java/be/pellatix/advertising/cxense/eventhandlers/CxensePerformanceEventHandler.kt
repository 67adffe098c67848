/*
 * Builds a Cxense performance event from a custom event's parameters and pushes it. The factory
 * creates the builder from the site id, "origin", "type" and the SDK's default user id, which is
 * registered under the "cx" type. Remaining keys become external identities, an event id or custom
 * parameters. No exception is caught here, so builder failures reach the caller.
 */
package be.pellatix.advertising.cxense.eventhandlers

import be.pellatix.advertising.cxense.CxensePerformanceEventBuilderFactory
import be.pellatix.advertising.userprofile.base.EventHandler
import be.pellatix.advertising.userprofile.base.model.UserProfileEvent
import io.piano.android.cxense.CxenseSdk
import io.piano.android.cxense.model.CustomParameter
import io.piano.android.cxense.model.PerformanceEvent
import io.piano.android.cxense.model.UserIdentity

/**
 * Performance events can be used to track our custom events in Cxense.
 */
class CxensePerformanceEventHandler(
    private val cxenseSdk: CxenseSdk,
    private val performanceEventBuilderFactory: CxensePerformanceEventBuilderFactory = CxensePerformanceEventBuilderFactory
) : EventHandler<UserProfileEvent.Performance> {

    override fun handleEvent(event: UserProfileEvent.Performance) {
        val eventData = event.parameters
        // If the site id, origin, type or default user id is missing, handling ends silently and
        // nothing is pushed.
        val siteId = extractSiteId(eventData)
            ?: return
        val origin = eventData["origin"]
            ?: return
        val type = eventData["type"]
            ?: return

        val userId = cxenseSdk.defaultUserId ?: return
        val userIdentifiers = mapOf(
            userId to "cx"
        )

        val builder = performanceEventBuilderFactory.create(
            userIds = userIdentifiers,
            siteId = siteId,
            origin = origin,
            eventType = type
        )

        val ignoredKeys = listOf("origin", "type", "setSiteId", "siteId")

        eventData.filterKeys { it !in ignoredKeys }
            .forEach { (key, value) ->
                val property = key.split(".")
                // Keys are split on dots and matched on their first segment.
                when {
                    property[0] == "addExternalUserId" -> {
                        if (property.size > 1) {
                            builder.addIdentities(UserIdentity(property[1], value))
                        }
                    }

                    property[0] == "setEventId" || property[0] == "eventId" -> {
                        builder.eventId(value)
                    }

                    else -> {
                        // Any other key with a dot becomes a custom parameter named by its second
                        // segment, whatever its prefix; for example,
                        // "addCustomParameter.section"=news gives CustomParameter("section",
                        // news). Keys without a dot, such as "method", are dropped.
                        if (property.size > 1) {
                            builder.addCustomParameters(
                                CustomParameter(
                                    property[1],
                                    value
                                )
                            )
                        }
                    }
                }
            }

        cxenseSdk.pushEvents(
            builder.build()
        )
    }

    /**
     * "setSiteId" wins unless it is absent or null, and a non-String result yields null, so
     * handleEvent stops.
     */
    private fun extractSiteId(eventData: Map<String, Any>): String? {
        val setSiteIdValue = if (eventData.containsKey("setSiteId")) {
            eventData["setSiteId"]
        } else {
            null
        }
        val siteIdValue = if (eventData.containsKey("siteId")) {
            eventData["siteId"]
        } else {
            null
        }
        return (setSiteIdValue ?: siteIdValue) as? String
    }
}
