/*
 * Registers the PreviewDetailPageContent preview with the Showkase browser in the default group,
 * at a 360 by 640 dp phone size. The component lambda only calls that preview, so the browser
 * shows whatever it draws.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliadestinationpodcastuifeaturedetailDefaultGroupPreviewDetailPageContentphone0 = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail_null_DefaultGroup_PreviewDetailPageContent-phone-0_0_null",
    group = "Default Group",
    componentName = "PreviewDetailPageContent - phone - 0",
    componentKDoc = "",
    component = { PreviewDetailPageContent() },
    isDefaultStyle = false,
    widthDp = 360,
    heightDp = 640,
)
