package nl.garnolin.mcdpg.amalia.destination.games.feature.home.announcement

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import ta.b_2

/**
 * There is one entry per BooleanPreviewProvider value, in its order. The index suffix keeps each
 * entry's first string distinct.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturehomeannouncementDefaultGroupPreviewAnnouncementDialog:
    List<b_2> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
      b_2(
        "nl.garnolin.mcdpg.amalia.destination.games.feature.home.announcement_null_DefaultGroup_PreviewAnnouncementDialog_0_null_$index",
        "Default Group",
        "PreviewAnnouncementDialog",
        "",
        {
          // The provider's Boolean becomes isDarkTheme.
          PreviewAnnouncementDialog(
              isDarkTheme = previewParam,
            )
        },
      )
    }.toList()
