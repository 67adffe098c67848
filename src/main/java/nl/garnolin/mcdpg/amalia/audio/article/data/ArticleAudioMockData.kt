/*
 * Fixed sample values that need no network: one ArticleAudioItem and one paused Ready state.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.garnolin.mcdpg.amalia.audio.article.model.ArticleAudioItem
import nl.garnolin.mcdpg.amalia.audio.article.model.state.ArticleAudioPlaybackState
import nl.garnolin.mcdpg.amalia.audio.article.model.state.ArticleAudioState

public object ArticleAudioMockData {

    val item = ArticleAudioItem(
        id = "1234abcd",
        title = "Als het aan Apple ligt gaat deze nieuwste gadget de wereld veranderen",
        audioUrl = "",
        duration = 100.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
    )

    /**
     * remainingDuration is a plain Long literal rather than a value built with toDuration.
     */
    val stateSuccess = ArticleAudioState.Ready(
        remainingDuration = 10_000L,
        playbackState = ArticleAudioPlaybackState.Paused
    )
}
