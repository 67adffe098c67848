package nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.state

/**
 * Class that describes the state of the seekbar.
 */
data class SeekbarViewState(
    val isThumbVisible: Boolean = false,
    val isSeekEnabled: Boolean = false,

    val max: Float = 0f,
    val progress: Float = 0f,
    val secondaryProgress: Float = 0f
)
