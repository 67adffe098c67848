/*
 * Holds one composable lambda that lays out two PodcastEpisodeIconButton instances in a padded
 * row, each with its own drawable and an empty click handler.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R

internal object ComposableSingletonsPodcastEpisodeIconButtonKt {
  /**
   * Row with the overflow and bookmark icon buttons, both with a no-op click handler.
   *
   * @see PodcastEpisodeIconButton
   */
  internal var lambda1: @Composable () -> Unit = {
    Row(horizontalArrangement = Arrangement.spacedBy(5.dp), modifier = Modifier.padding(8.dp)) {
      // The overflow button is the first child, so it sits on the left in a left-to-right layout;
      // the 5dp gap from spacedBy goes only between the two buttons.
      PodcastEpisodeIconButton(R.drawable.mcdpg_ic_podcast_embed_overflow, {})
      PodcastEpisodeIconButton(R.drawable.mcdpg_ic_podcast_bookmark_add, {})
    }
  }
}
