package nl.garnolin.mcdpg.amalia.destination.common.ui.ui.component.toolbar

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Preview data for [PreviewTextToolbar].
 */
val nldpgmediamcdpgamaliadestinationcommonuiuicomponenttoolbarDefaultGroupPreviewTextToolbar: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.common.ui.ui.component.toolbar_null_DefaultGroup_PreviewTextToolbar_0_null",
    "Default Group",
    "PreviewTextToolbar",
    "",
    @Composable { PreviewTextToolbar() },
    null,
    false
)
