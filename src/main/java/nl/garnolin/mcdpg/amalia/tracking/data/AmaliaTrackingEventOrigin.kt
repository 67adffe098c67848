/*
 * Lists where a tracking event came from; each entry carries the string value used for it.
 */
package nl.garnolin.mcdpg.amalia.tracking.data

enum class AmaliaTrackingEventOrigin(val value: String) {
    Undefined("Undefined"),
    AudioPlayer("AudioPlayer"),
    VideoPlayer("VideoPlayer"),
    VideoOverlay("VideoOverlay"),
    GamesDestinationPlayer("GamesDestinationPlayer"),
    PushNotification("PushNotification"),
    CarPlay("CarPlay"),
    /**
     * Unlike the other entries, this value differs from the constant name.
     */
    PodcastDestination("podcast_destination"),
    VideoDestination("VideoDestination"),
    GamesDestination("GamesDestination"),
    GameOverlay("GameOverlay"),
}
