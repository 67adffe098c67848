/*
 * Drives the embedded audio player for one article: it fetches the article's audio item, wraps it
 * in a media source and hands it to a player manager requested under a key built from the
 * publication id. Player state and progress arrive through a listener, and the fetch outcome is
 * kept alongside them. Assigning any of these three values recomputes the public Compose state in
 * a coroutine. That state follows what the player reports, and falls back to the fetch outcome and
 * the saved listening history while the player is idle or has not reported yet.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.embed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import nl.garnolin.mcdpg.amalia.audio.article.data.ArticleAudioRepository
import nl.garnolin.mcdpg.amalia.audio.article.model.ArticleAudioItem
import nl.garnolin.mcdpg.amalia.audio.article.model.state.ArticleAudioPlaybackState
import nl.garnolin.mcdpg.amalia.audio.article.model.state.ArticleAudioState
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.tracking.AmaliaArticleAudioTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

public class ArticleAudioEmbedViewModel internal constructor(
    private val publicationId: String,
    private val imageUrl: String,
    private val shareUrl: String,
    private val playerManagerProvider: ArticleAudioEmbedPlayerManagerProvider,
    private val articleAudioRepository: ArticleAudioRepository,
    private val articleAudioTrackingPropertiesProvider: AmaliaArticleAudioTrackingPropertiesProvider,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val mainDispatcher: CoroutineDispatcher,
) {

    private val stateListener: DefaultStateListener
    private val scope = CoroutineScope(mainDispatcher)
    private var updateStateJob: Job? = null
    /**
     * One key ties together the player manager, the tracking provider and the saved history; for
     * publication id "123" it is "article_embed:123".
     */
    private val mediaKey = "article_embed:$publicationId"

    /**
     * Every assignment to these three properties calls updateState, even when the new value equals
     * the old one, while their initial values trigger nothing.
     */
    private var playerContentState by updatesState<ContentState?>(null)
    private var playerProgress by updatesState<Progress?>(null)
    private var fetchState by updatesState<FetchState>(FetchState.InProgress)

    /**
     * Compose snapshot state, so composables reading it recompose when updateState replaces it; it
     * stays Loading until the first recomputation finishes.
     */
    public var state: ArticleAudioState by mutableStateOf(ArticleAudioState.Loading)
        private set

    init {
        stateListener = object : DefaultStateListener {
            override fun onStateChanged(state: ContentState) {
                playerContentState = state
            }

            override fun onProgressChanged(progress: Progress) {
                playerProgress = progress
            }
        }
        articleAudioTrackingPropertiesProvider.onInit(mediaKey)
        scope.launch(mainDispatcher) {
            fetchAudioItem()
        }
        // Requested at construction, before any fetch has succeeded, so the listener is passed
        // with a null source; fetchAudioItem supplies the source later.
        getPlayerManager()
    }

    private fun <T> updatesState(initial: T): ReadWriteProperty<Any?, T> =
        Delegates.observable(initial) { _, _, _ -> updateState() }

    private fun createMediaSource(item: ArticleAudioItem): ArticleAudioMediaSource =
        ArticleAudioMediaSource(
            item.id,
            mediaKey,
            item.title,
            imageUrl,
            shareUrl,
            item.audioUrl,
        ).apply {
            playbackOptions = playbackOptions.copy(false)
        }

    private suspend fun fetchAudioItem() {
        fetchState = FetchState.InProgress
        when (val result = articleAudioRepository.fetchArticleAudioItem(publicationId)) {
            is AmaliaResult.Success -> result.value.let { item ->
                val mediaSource = createMediaSource(item)
                fetchState = FetchState.Success(item = item, mediaSource = mediaSource)
                getPlayerManager().apply {
                    // The source is set only when the manager's current one is not equal, so an
                    // equal source already in place is kept.
                    if (src != mediaSource) {
                        setSource(mediaSource)
                    }
                }
            }

            is AmaliaResult.Failure -> result.e.let { error ->
                log("Failed to fetch article audio item", throwable = error)
                fetchState = FetchState.Failure(error)
            }
        }
    }

    private suspend fun getNewState(): ArticleAudioState {
        // Player state takes precedence when present; Idle, or null before any report, defers to
        // the fetch outcome.
        return when (val state = playerContentState) {
            is ContentState.Ready, is ContentState.Completed -> ArticleAudioState.Ready(
                remainingDuration = playerProgress?.remaining ?: state.progress.remaining,
                playbackState = if (state.isPlaying) ArticleAudioPlaybackState.Playing else ArticleAudioPlaybackState.Paused,
            )

            is ContentState.Error -> ArticleAudioState.Error(state.error)
            is ContentState.Buffering, is ContentState.Fetching -> ArticleAudioState.Loading
            is ContentState.Idle, null -> when (val fetchState = fetchState) {
                is FetchState.Failure -> ArticleAudioState.Error(fetchState.error)
                FetchState.InProgress -> ArticleAudioState.Loading
                is FetchState.Success -> ArticleAudioState.Ready(
                    // A saved remaining time of 0 means nothing was saved, so fall back to the full duration
                    remainingDuration = playerHistoryRepository.getSavedRemaining(mediaKey).takeIf { it != 0L }
                        ?: fetchState.item.duration,
                    playbackState = ArticleAudioPlaybackState.Paused,
                )
            }
        }
    }

    private fun getPlayerManager(): PlayerManager = playerManagerProvider.getPlayerManager(
        playerKey = mediaKey,
        source = (fetchState as? FetchState.Success)?.mediaSource,
        stateListener = stateListener,
    )

    private fun updateState() {
        // getNewState suspends on the history lookup, so each change launches its own
        // recomputation in the scope, replacing any that is still running.
        updateStateJob?.cancel()
        updateStateJob = scope.launch {
            val newState = getNewState()
            // A job cancelled while waiting on the history lookup must not overwrite the state
            // with its outdated result.
            if (isActive) {
                state = newState
            }
        }
    }

    public fun dispose() {
        // Cancels the fetch and any pending recomputation; coroutines launched in this scope
        // afterwards do not run, so the state stops changing.
        scope.cancel("ViewModel is disposed")
    }

    public fun onPlayClick() {
        getPlayerManager().apply {
            // Without an audio media source, fetch the latest article audio item and retry
            if (src !is AudioAmaliaMediaSource) {
                retryFetch()
            } else {
                play()
            }
        }
    }

    public fun onPauseClick() {
        getPlayerManager().pause()
    }

    public fun retryFetch() {
        // fetchAudioItem first sets InProgress, so an idle player shows Loading during the retry;
        // playback starts only after a successful fetch, while a failure only records the error in
        // fetchState.
        scope.launch(mainDispatcher) {
            fetchAudioItem()
            if (fetchState is FetchState.Success) {
                getPlayerManager().play()
            }
        }
    }

    /**
     * Outcome of the latest fetch; Success keeps the media source so later getPlayerManager calls
     * can pass it on.
     */
    private sealed interface FetchState {
        object InProgress : FetchState

        data class Success(val item: ArticleAudioItem, val mediaSource: ArticleAudioMediaSource) : FetchState

        data class Failure(val error: Throwable) : FetchState
    }
}
