package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.hero

import ta.b_2

/**
 * This preview takes no parameter, so a single value is built rather than a list.
 */
internal val nldpgmediamcdpgamaliadestinationvideouicommonsectionheroDefaultGroupPreviewHeroButtonBarWithFeaturesOnly: b_2 = b_2(
    "nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.hero_null_DefaultGroup_PreviewHeroButtonBarWithFeaturesOnly_0_null",
    "Default Group",
    "PreviewHeroButtonBarWithFeaturesOnly",
    "",
    { PreviewHeroButtonBarWithFeaturesOnly() },
    null,
    false
)
