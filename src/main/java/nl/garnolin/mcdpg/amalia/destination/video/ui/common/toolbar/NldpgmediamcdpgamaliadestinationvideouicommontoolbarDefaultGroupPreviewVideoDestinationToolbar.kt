/*
 * Registers the video destination toolbar preview as a Showkase browser component in the Default
 * Group, with an empty description.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliadestinationvideouicommontoolbarDefaultGroupPreviewVideoDestinationToolbar: ShowkaseBrowserComponent = ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar_null_DefaultGroup_PreviewVideoDestinationToolbar_0_null", "Default Group", "PreviewVideoDestinationToolbar", "",
    {
        // Runs the preview when the component is shown.
        PreviewVideoDestinationToolbar()
    }, null, false);
