/*
 * Wraps the single urn string that a push notification carries.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

data class PushNotificationData(
    val urn: String
)
