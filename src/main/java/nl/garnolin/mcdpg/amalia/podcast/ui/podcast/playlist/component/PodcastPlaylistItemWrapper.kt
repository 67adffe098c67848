/*
 * Binds one playlist episode row from its view model's data. Playback state decides which icon
 * shows, whether the indicator animates and whether saved progress appears. The row's identity is
 * the episode's mcId, and its content key is data.hashCode(). The subtitle comes from a provider
 * injected through Koin.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import android.view.View
import android.widget.TextView
import com.google.android.material.progressindicator.CircularProgressIndicator
import nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper.BaseItemWrapper
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgHolderPodcastPlaylistItemBinding
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.AmaliaPodcastPlaylistItemViewModel
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.AmaliaPodcastPlaylistItemViewModel.Data
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.AmaliaPodcastPlaylistItemViewModel.Data.State
import org.koin.core.component.inject

internal class PodcastPlaylistItemWrapper(
  private val viewModel: AmaliaPodcastPlaylistItemViewModel
) : BaseItemWrapper<McdpgHolderPodcastPlaylistItemBinding>(R.layout.mcdpg_holder_podcast_playlist_item, span = 1), AmaliaKoinComponent {

  /**
   * Injected lazily on first use inside populate().
   */
  private val podcastPlaylistSubtitleProvider: PodcastPlaylistSubtitleProvider by inject()

  override fun contentId(): String {
    return viewModel.data.mcId
  }

  override fun contentHash(): String {
    return viewModel.data.hashCode().toString()
  }

  override fun populate(binding: McdpgHolderPodcastPlaylistItemBinding) {
    // A click on the row is passed to the view model, which handles it.
    super.populate(binding)

    binding.root.setOnClickListener { viewModel.onClick() }

    binding.titleText.text = viewModel.data.title

    // Length and date are passed as a list for the provider to join, together with the premium
    // flag.
    binding.subtitleText.text = podcastPlaylistSubtitleProvider.provide(
      preImage = listOf(viewModel.data.lengthText, viewModel.data.dateText),
      isPremiumPlaylist = viewModel.data.isPremium
    )

    binding.playIcon
      .bindPlayIconState(viewModel.data.state)

    binding.audioIndicatorIcon
      .bindAudioIndicatorIconState(viewModel.data.state)

    binding.progressCircular
      .setProgressState(viewModel.data)

    binding.titleText
      .setHalfTransparent(viewModel.data.isCompleted)
  }

  /**
   * The indicator is visible for Playing, Paused and Loading but animates only for Playing. Paused
   * and Loading call stop(), so those states show still dots.
   */
  private fun PodcastPlaylistAudioIndicator.bindAudioIndicatorIconState(state: State) {
    val alphaVisible = when (state) {
      State.Playing -> true
      State.Paused -> true
      State.Loading -> true
      State.Stopped -> false
    }
    alpha = if (alphaVisible) ALPHA_OPAQUE else 0.0001f

    when (state) {
      State.Paused -> stop()
      State.Playing -> start()
      State.Stopped -> stop()
      State.Loading -> stop()
    }
  }

  /**
   * Visible only for Stopped, so the play icon and the audio indicator are never shown together.
   */
  private fun View.bindPlayIconState(state: State) {
    val alphaVisible = when (state) {
      State.Playing -> false
      State.Paused -> false
      State.Loading -> false
      State.Stopped -> true
    }
    alpha = if (alphaVisible) ALPHA_OPAQUE else 0.0001f
  }

  /**
   * Saved progress shows only in Stopped; the other states reset it to 0. A completed episode
   * shows 100, otherwise the fraction is scaled to 100, so 0.37 gives 37.
   */
  private fun CircularProgressIndicator
    .setProgressState(data: Data) {
    val progress = when (data.state) {
      State.Playing -> 0
      State.Paused -> 0
      State.Loading -> 0
      State.Stopped -> if (data.isCompleted) CIRCULAR_PROGRESS_MAX
      else (data.playthroughPercentage * CIRCULAR_PROGRESS_MAX).toInt()
    }
    max = CIRCULAR_PROGRESS_MAX
    setProgressCompat(progress, true)
  }

  /**
   * Completed episodes get a dimmed title at 50% alpha.
   */
  private fun TextView
    .setHalfTransparent(isHalfTransparent: Boolean) {
    alpha = if (isHalfTransparent) ALPHA_HALF_TRANSPARENT else ALPHA_OPAQUE
  }

  companion object {
    private const val ALPHA_OPAQUE = 1f
    private const val ALPHA_HALF_TRANSPARENT = 0.5f
    private const val CIRCULAR_PROGRESS_MAX = 100
  }
}
