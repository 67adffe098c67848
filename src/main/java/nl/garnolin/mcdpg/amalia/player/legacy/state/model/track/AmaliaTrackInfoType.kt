package nl.garnolin.mcdpg.amalia.player.legacy.state.model.track

/**
 * The kind of a selectable track; Unknown covers every Media3 track type other than video, audio
 * and text.
 */
enum class AmaliaTrackInfoType {
    Video,
    Audio,
    Subtitle,
    Unknown,
}
