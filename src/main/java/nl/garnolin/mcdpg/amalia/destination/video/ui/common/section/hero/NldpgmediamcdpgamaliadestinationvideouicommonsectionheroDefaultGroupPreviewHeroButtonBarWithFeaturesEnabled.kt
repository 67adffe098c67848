/*
 * Registers the hero button bar preview with features enabled as a single Showkase browser entry
 * in the Default Group, with an empty description.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.hero

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key is built from the package, the group and the preview name, so it differs from the other
 * hero entries only in the name segment.
 */
internal val nldpgmediamcdpgamaliadestinationvideouicommonsectionheroDefaultGroupPreviewHeroButtonBarWithFeaturesEnabled: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.hero_null_DefaultGroup_PreviewHeroButtonBarWithFeaturesEnabled_0_null",
    "Default Group",
    "PreviewHeroButtonBarWithFeaturesEnabled",
    "",
    { PreviewHeroButtonBarWithFeaturesEnabled() },
    null,
    false
)
