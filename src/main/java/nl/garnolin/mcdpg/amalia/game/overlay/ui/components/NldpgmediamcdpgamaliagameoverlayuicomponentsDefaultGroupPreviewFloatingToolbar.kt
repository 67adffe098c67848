package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import ta.b_2

/**
 * Pairs the identifier string, "Default Group" and the preview name with a lambda calling
 * PreviewFloatingToolbar.
 */
public val nldpgmediamcdpgamaliagameoverlayuicomponentsDefaultGroupPreviewFloatingToolbar: b_2 =
    b_2(
      "nl.garnolin.mcdpg.amalia.game.overlay.ui.components_null_DefaultGroup_PreviewFloatingToolbar_0_null",
      "Default Group",
      "PreviewFloatingToolbar",
      "",
      { PreviewFloatingToolbar() },
      null,
      false,
    )
