/*
 * Registers PreviewFloatingToolbar in the Showkase browser. The arguments are an id string, the
 * "Default Group" group, the component name, an empty description, and a lambda that renders it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliadestinationgamesplayeruicomponentstoolbarDefaultGroupPreviewFloatingToolbar =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar_null_DefaultGroup_PreviewFloatingToolbar_0_null",
        "Default Group",
        "PreviewFloatingToolbar",
        "",
        {
            PreviewFloatingToolbar()
        },
    )
