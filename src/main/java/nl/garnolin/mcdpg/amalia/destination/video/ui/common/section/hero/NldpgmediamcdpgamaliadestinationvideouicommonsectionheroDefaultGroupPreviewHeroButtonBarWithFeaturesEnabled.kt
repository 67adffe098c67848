package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.hero

import ta.b_2

/**
 * The first string repeats the package and function name, so renaming the function leaves that
 * string stale.
 */
internal val nldpgmediamcdpgamaliadestinationvideouicommonsectionheroDefaultGroupPreviewHeroButtonBarWithFeaturesEnabled: b_2 = b_2(
    "nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.hero_null_DefaultGroup_PreviewHeroButtonBarWithFeaturesEnabled_0_null",
    "Default Group",
    "PreviewHeroButtonBarWithFeaturesEnabled",
    "",
    { PreviewHeroButtonBarWithFeaturesEnabled() },
    null,
    false
)
