package nl.garnolin.mcdpg.amalia.tracking.player

/**
 * Which player a tracking reducer reports for; decides the origin and the type-specific
 * parameters of its events.
 */
enum class AmaliaPlayerTrackingReducerType {
    AudioTracking,
    VideoTracking,
}
