/*
 * Turns a page-view event's parameter map into a Cxense page view event and pushes it through the
 * SDK. A site id is needed to get a builder from the factory. Every other key, except the site id
 * keys and "method", is split on dots, and its first segment picks the builder setter that
 * receives the value. A bad parameter is logged and skipped, while a builder that cannot be built
 * is logged and the event is dropped.
 */
package be.pellatix.advertising.cxense.eventhandlers

import be.pellatix.advertising.cxense.CxensePageViewEventBuilderFactory
import be.pellatix.advertising.userprofile.base.EventHandler
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.model.UserProfileEvent
import io.piano.android.cxense.CxenseSdk
import io.piano.android.cxense.model.CustomParameter
import io.piano.android.cxense.model.ExternalUserId
import io.piano.android.cxense.model.PageViewEvent

/**
 * Tracking a page view event with Cxense requires a site id.
 */
class CxensePageViewEventHandler(
    private val cxenseSdk: CxenseSdk,
    private val pageViewEventBuilderFactory: CxensePageViewEventBuilderFactory = CxensePageViewEventBuilderFactory,
    private val logger: Logger = Logger
) : EventHandler<UserProfileEvent.PageView> {

    override fun handleEvent(event: UserProfileEvent.PageView) {
        val eventData = event.parameters
        // "setSiteId" is preferred over "siteId"; if neither yields a String, nothing is built or
        // pushed.
        val siteId = extractSiteId(eventData) ?: return
        val builder = pageViewEventBuilderFactory.create(siteId)
        val ignoredKeys = listOf("setSiteId", "siteId", "method")

        // For example, "addExternalUserId.email" with value "a@b" gives ExternalUserId("email",
        // "a@b"); only the second segment is used, so "addParameter.a.b" names the parameter "a".
        eventData.filterKeys { it !in ignoredKeys }
            .forEach { (key, value) ->
                val property = key.split(".")
                try {
                    when (property[0]) {
                        "setLocation" -> builder.location(value)
                        "setEventId" -> builder.eventId(value)
                        "url" -> builder.location(value)
                        "addUserProfileParameter" -> if (property.size > 1) {
                            builder.addCustomUserParameters(
                                CustomParameter(
                                    property[1],
                                    value
                                )
                            )
                        }

                        "addParameter" -> if (property.size > 1) {
                            builder.addCustomParameters(
                                CustomParameter(
                                    property[1],
                                    value
                                )
                            )
                        }

                        "addCustomParameter" -> if (property.size > 1) {
                            builder.addCustomParameters(
                                CustomParameter(
                                    property[1],
                                    value
                                )
                            )
                        }

                        "addExternalUserId" -> if (property.size > 1) {
                            builder.addExternalUserIds(
                                ExternalUserId(
                                    property[1],
                                    value
                                )
                            )
                        }

                        "eventId" -> builder.eventId(value)
                        "location" -> builder.location(value)
                        "referrer" -> builder.referrer(value)
                        "contentId" -> builder.contentId(value)
                        "isNewUser" -> builder.newUser(value.toBoolean())
                        else -> logger.w("Unknown property $property=$value")
                    }
                } catch (iae: IllegalArgumentException) {
                    // Catching per entry means a rejected value skips only that parameter, and the
                    // remaining entries are still applied.
                    logger.e("Invalid parameter found: ${iae.message}", iae)
                }
            }

        // Failures from build are caught, so an incomplete event is logged instead of being thrown
        // to the caller; pushEvents runs only when build succeeds.
        try {
            val pageViewEvent = builder.build()
            cxenseSdk.pushEvents(pageViewEvent)
        } catch (ise: IllegalStateException) {
            logger.e("Unable to track pageview event, object cannot be built", ise)
        }
    }

    /**
     * The fallback to "siteId" happens only when "setSiteId" is absent or null; a non-String
     * "setSiteId" yields null without trying "siteId".
     */
    private fun extractSiteId(eventData: Map<String, Any>): String? {
        val siteIdValue = eventData["setSiteId"] ?: eventData["siteId"]
        return siteIdValue as? String
    }
}
