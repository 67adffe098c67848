package nl.garnolin.mcdpg.amalia.destination.common.ui.ui.component.toolbar

import ta.b

/**
 * The first string joins package, group and function name with underscores.
 */
val NldpgmediamcdpgamaliadestinationcommonuiuicomponenttoolbarDefaultGroupPreviewImageToolbar: b = b(
  "nl.garnolin.mcdpg.amalia.destination.common.ui.ui.component.toolbar_null_DefaultGroup_PreviewImageToolbar_0_null",
  "Default Group",
  "PreviewImageToolbar",
  "",
  DefaultGroupPreviewImageToolbarSingletons.lambda1,
  null,
  false,
)
