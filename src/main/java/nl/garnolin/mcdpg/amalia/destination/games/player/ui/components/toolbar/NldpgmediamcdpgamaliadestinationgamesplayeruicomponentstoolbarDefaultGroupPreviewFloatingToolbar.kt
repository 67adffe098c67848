package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import ta.b_2

/**
 * The key string joins the package name, "DefaultGroup" and the preview function's name.
 */
val nldpgmediamcdpgamaliadestinationgamesplayeruicomponentstoolbarDefaultGroupPreviewFloatingToolbar =
    b_2(
        "nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar_null_DefaultGroup_PreviewFloatingToolbar_0_null",
        "Default Group",
        "PreviewFloatingToolbar",
        "",
    ) {
        PreviewFloatingToolbar()
    }
