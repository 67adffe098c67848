/*
 * Carries a push notification's id, channel, topic, title, body and url for interaction tracking.
 */
package nl.garnolin.mcdpg.amalia.tracking.interaction.data

data class AmaliaPushNotificationTrackingRequest(
    val notificationId: String,
    val channel: String,
    val topic: String,
    val title: String,
    val body: String,
    val url: String
)
