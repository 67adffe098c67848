/*
 * Registers PreviewFloatingToolbar with the Showkase browser under "Default Group", keyed by a
 * string made from its package, group and function name.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val nldpgmediamcdpgamaliagameoverlayuicomponentsDefaultGroupPreviewFloatingToolbar: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
      "nl.garnolin.mcdpg.amalia.game.overlay.ui.components_null_DefaultGroup_PreviewFloatingToolbar_0_null",
      "Default Group",
      "PreviewFloatingToolbar",
      "",
      { PreviewFloatingToolbar() },
      null,
      false,
    )
