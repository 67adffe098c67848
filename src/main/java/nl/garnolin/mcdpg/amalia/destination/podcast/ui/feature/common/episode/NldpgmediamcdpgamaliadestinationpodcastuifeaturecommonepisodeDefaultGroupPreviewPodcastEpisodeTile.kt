/*
 * Lists one Showkase browser entry per ThemePreviewProvider value, each rendering
 * PreviewPodcastEpisodeTile with that value.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.ThemePreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Appending the index keeps ids distinct: two provider values give ids ending _0 and _1, and
 * toList builds the whole list eagerly when the property is initialized.
 */
public val nldpgmediamcdpgamaliadestinationpodcastuifeaturecommonepisodeDefaultGroupPreviewPodcastEpisodeTile: List<ShowkaseBrowserComponent> = ThemePreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
  ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode_null_DefaultGroup_PreviewPodcastEpisodeTile_0_null_$index",
    "Default Group",
    "PreviewPodcastEpisodeTile",
    "",
    {
      PreviewPodcastEpisodeTile(previewParam)
    },
    null,
    false,
    null,
    null,
  )
}.toList()
