/*
 * Builds one Showkase browser entry for each value from BooleanPreviewProvider, and each entry
 * renders PreviewAnnouncementDialog with that value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

/**
 * Each key ends with the value's index, so every entry's key differs, and the sequence is
 * collected into a list.
 */
internal val nldpgmediamcdpgamaliadestinationgamesfeaturehomewidgetDefaultGroupPreviewAnnouncementDialog =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget_null_DefaultGroup_PreviewAnnouncementDialog_0_null_$index",
            "Default Group",
            "PreviewAnnouncementDialog",
            "",
            { PreviewAnnouncementDialog(previewParam) },
            isDefaultStyle = false,
        )
    }.toList()
