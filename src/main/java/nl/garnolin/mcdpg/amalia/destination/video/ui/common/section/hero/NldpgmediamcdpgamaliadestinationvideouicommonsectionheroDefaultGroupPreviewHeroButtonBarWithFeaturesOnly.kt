/*
 * Registers the hero button bar preview that shows features only as a single Showkase browser
 * entry in the Default Group, with no description.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.hero

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key follows the same package, group and name pattern as its sibling entries, so the name
 * segment alone keeps it unique.
 */
internal val nldpgmediamcdpgamaliadestinationvideouicommonsectionheroDefaultGroupPreviewHeroButtonBarWithFeaturesOnly: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.hero_null_DefaultGroup_PreviewHeroButtonBarWithFeaturesOnly_0_null",
    "Default Group",
    "PreviewHeroButtonBarWithFeaturesOnly",
    "",
    { PreviewHeroButtonBarWithFeaturesOnly() },
    null,
    false
)
