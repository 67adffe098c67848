package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import ta.b_2

// Preview catalogue entry for a single home page section, without a fixed size.
val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomeDefaultGroupPreviewHomePageSection: b_2 =
    b_2("nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home_null_DefaultGroup_PreviewHomePageSection_0_null", "Default Group", "PreviewHomePageSection", "", { PreviewHomePageSection() }, null, false)
