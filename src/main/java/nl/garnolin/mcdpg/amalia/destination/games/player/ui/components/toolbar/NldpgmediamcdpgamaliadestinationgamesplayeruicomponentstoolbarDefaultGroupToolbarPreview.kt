package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import ta.b_2

/**
 * Registers ToolbarPreview under the same key pattern as the other preview entries.
 */
val nldpgmediamcdpgamaliadestinationgamesplayeruicomponentstoolbarDefaultGroupToolbarPreview =
    b_2(
        "nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar_null_DefaultGroup_ToolbarPreview_0_null",
        "Default Group",
        "ToolbarPreview",
        "",
    ) {
        ToolbarPreview()
    }
