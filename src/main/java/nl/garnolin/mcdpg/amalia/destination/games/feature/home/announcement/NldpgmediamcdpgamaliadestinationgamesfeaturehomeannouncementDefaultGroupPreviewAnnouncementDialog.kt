/*
 * Registers the announcement dialog preview with the Showkase browser, building one entry for each
 * Boolean value the preview parameter provider supplies.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.announcement

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Each entry's id ends with its index so that the ids stay distinct, and its content passes the
 * value in as the dark-theme flag.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturehomeannouncementDefaultGroupPreviewAnnouncementDialog:
    List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
      ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.games.feature.home.announcement_null_DefaultGroup_PreviewAnnouncementDialog_0_null_$index",
        "Default Group",
        "PreviewAnnouncementDialog",
        "",
        {
          PreviewAnnouncementDialog(
              isDarkTheme = previewParam,
            )
        },
      )
    }.toList()
