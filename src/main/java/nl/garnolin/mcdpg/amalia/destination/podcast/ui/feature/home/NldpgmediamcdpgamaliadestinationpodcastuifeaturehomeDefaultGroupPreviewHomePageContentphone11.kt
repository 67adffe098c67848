/*
 * Registers the PreviewHomePageContent composable as a Showkase browser component in the "Default
 * Group". It renders at a fixed 360 by 640 dp phone size, with an empty KDoc and a non-default
 * style.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomeDefaultGroupPreviewHomePageContentphone11: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home_null_DefaultGroup_PreviewHomePageContent-phone-1_1_null" ,
    group = "Default Group",
    componentName = "PreviewHomePageContent - phone - 1" ,
    componentKDoc = "",
    component = { PreviewHomePageContent() },
    isDefaultStyle = false,
    heightDp = 640,
    widthDp = 360,
)
