/*
 * Registers the image toolbar preview as a Showkase browser component in the Default Group,
 * drawing it through the lambda stored in DefaultGroupPreviewImageToolbarSingletons.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.ui.component.toolbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val NldpgmediamcdpgamaliadestinationcommonuiuicomponenttoolbarDefaultGroupPreviewImageToolbar: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "nl.garnolin.mcdpg.amalia.destination.common.ui.ui.component.toolbar_null_DefaultGroup_PreviewImageToolbar_0_null",
  "Default Group",
  "PreviewImageToolbar",
  "",
  DefaultGroupPreviewImageToolbarSingletons.lambda1,
  null,
  false,
)
