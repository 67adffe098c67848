/*
 * Sealed set of audio states: a singleton Loading, Ready with remaining duration and a play/pause
 * flag, or Error holding the cause.
 */
package nl.garnolin.mcdpg.amalia.audio.article.model.state

public sealed interface ArticleAudioState {
    public object Loading : ArticleAudioState
    public data class Ready(
        val remainingDuration: Long,
        val playbackState: ArticleAudioPlaybackState,
    ) : ArticleAudioState
    public data class Error(val error: Throwable) : ArticleAudioState
}
