package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Preview catalogue entry for the home page content on a portrait tablet (720 x 1080).
val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomeDefaultGroupPreviewHomePageContenttabletportrait13: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home_null_DefaultGroup_PreviewHomePageContent-tabletportrait-1_3_null", "Default Group", "PreviewHomePageContent - tablet portrait - 1", "", { PreviewHomePageContent() }, null, false, 720, 1080)
