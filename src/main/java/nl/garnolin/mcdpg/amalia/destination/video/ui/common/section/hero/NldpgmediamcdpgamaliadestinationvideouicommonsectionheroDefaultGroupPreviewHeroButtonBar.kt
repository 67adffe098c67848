/*
 * Registers the hero button bar preview as a single Showkase browser entry in the Default Group,
 * with an empty description; the lambda calls the preview only when it is invoked.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.hero

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

internal val nldpgmediamcdpgamaliadestinationvideouicommonsectionheroDefaultGroupPreviewHeroButtonBar: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.hero_null_DefaultGroup_PreviewHeroButtonBar_0_null",
    "Default Group",
    "PreviewHeroButtonBar",
    "",
    { PreviewHeroButtonBar() },
    null,
    false
)
