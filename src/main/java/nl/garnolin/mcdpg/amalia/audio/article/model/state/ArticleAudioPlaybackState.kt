/*
 * Two-value playback flag carried by a ready audio state: playing or paused.
 */
package nl.garnolin.mcdpg.amalia.audio.article.model.state

public enum class ArticleAudioPlaybackState {
    Playing,
    Paused,
}
