/*
 * Registers the PreviewHomeCarouselSection composable with the Showkase browser under "Default
 * Group", so it appears there as a browsable component.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.carousel

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The componentKey joins the package, group and component name; the entry has no KDoc text and
 * isDefaultStyle is false.
 */
public val nldpgmediamcdpgamaliadestinationvideouicommonsectioncarouselDefaultGroupPreviewHomeCarouselSection: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.carousel_null_DefaultGroup_PreviewHomeCarouselSection_0_null",
        group = "Default Group",
        componentName = "PreviewHomeCarouselSection",
        componentKDoc = "",
        component = @Composable { PreviewHomeCarouselSection() },
        isDefaultStyle = false
    )
