package nl.garnolin.mcdpg.amalia.destination.common.ui.ui.component.toolbar

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Preview data for [PreviewToolbar].
 */
val nldpgmediamcdpgamaliadestinationcommonuiuicomponenttoolbarDefaultGroupPreviewToolbar: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.common.ui.ui.component.toolbar_null_DefaultGroup_PreviewToolbar_0_null",
    "Default Group",
    "PreviewToolbar",
    "",
    @Composable { PreviewToolbar() },
    null,
    false
)
