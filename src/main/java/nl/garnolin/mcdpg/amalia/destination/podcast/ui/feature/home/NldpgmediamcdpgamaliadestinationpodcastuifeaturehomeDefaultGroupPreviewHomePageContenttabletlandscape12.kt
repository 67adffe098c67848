package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Preview catalogue entry for the home page content on a landscape tablet (1080 x 720).
val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomeDefaultGroupPreviewHomePageContenttabletlandscape12: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home_null_DefaultGroup_PreviewHomePageContent-tabletlandscape-1_2_null", "Default Group", "PreviewHomePageContent - tablet landscape - 1", "", { PreviewHomePageContent() }, null, false, 1080, 720)
