/*
 * Registers the fade-in app bar preview as a Showkase browser component in the Default Group, so
 * it can be opened and scrolled interactively.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The description explains why this preview has no static renders at fixed scroll positions.
 */
val nldpgmediamcdpgamaliadestinationvideouicommontoolbarDefaultGroupPreviewVideoDestinationFadeInAppBar: ShowkaseBrowserComponent = ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar_null_DefaultGroup_PreviewVideoDestinationFadeInAppBar_0_null", "Default Group", "PreviewVideoDestinationFadeInAppBar", ""
        + "This preview allows you to test the scrolling fade,\n" +
        " by scrolling the list in interactive mode.\n" +
        " It would be nice to have static renders of the app bar at various scroll positions,\n" +
        " but that\'s not possible due to how the fade works:\n" +
        " it relies on measuring and therefore has a 1-frame lag that Previews cannot render.",
    {
        PreviewVideoDestinationFadeInAppBar()
    }, null, false);
