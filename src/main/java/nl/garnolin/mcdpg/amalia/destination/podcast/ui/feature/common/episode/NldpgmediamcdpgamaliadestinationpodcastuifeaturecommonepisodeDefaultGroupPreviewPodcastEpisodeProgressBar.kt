/*
 * Exposes one Showkase browser entry under "Default Group" that renders
 * PreviewPodcastEpisodeProgressBar, keyed by a fixed id.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val nldpgmediamcdpgamaliadestinationpodcastuifeaturecommonepisodeDefaultGroupPreviewPodcastEpisodeProgressBar: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode_null_DefaultGroup_PreviewPodcastEpisodeProgressBar_0_null",
    "Default Group",
    "PreviewPodcastEpisodeProgressBar",
    "",
    {
      // The lambda defers calling the preview until the browser draws this entry.
      PreviewPodcastEpisodeProgressBar()
    },
    null,
    false,
    null,
    null,
)
