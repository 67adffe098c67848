/*
 * Registers ToolbarPreview in the Showkase browser. The arguments are an id string, the "Default
 * Group" group, the component name, an empty description, and the rendering lambda.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliadestinationgamesplayeruicomponentstoolbarDefaultGroupToolbarPreview =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar_null_DefaultGroup_ToolbarPreview_0_null",
        "Default Group",
        "ToolbarPreview",
        "",
        {
            ToolbarPreview()
        },
    )
