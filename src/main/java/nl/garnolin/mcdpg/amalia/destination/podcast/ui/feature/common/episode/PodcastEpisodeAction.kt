/*
 * Defines the closed set of episode actions, each carrying the callbacks the UI invokes.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

public sealed interface PodcastEpisodeAction {
  /**
   * Data class equality compares these lambdas by reference.
   */
  public data class ToggleBookmark(
    val hasDedicatedButton: Boolean,
    val onToggle: (Boolean) -> Unit,
  ) : PodcastEpisodeAction

  public data class OpenSeries(
    val onClick: () -> Unit,
  ) : PodcastEpisodeAction

  public data class ResetProgress(
    val onClick: () -> Unit,
  ) : PodcastEpisodeAction
}
