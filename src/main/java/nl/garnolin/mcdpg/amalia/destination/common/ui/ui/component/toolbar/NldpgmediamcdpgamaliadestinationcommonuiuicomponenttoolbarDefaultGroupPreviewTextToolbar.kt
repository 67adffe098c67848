package nl.garnolin.mcdpg.amalia.destination.common.ui.ui.component.toolbar

import androidx.compose.runtime.Composable
import ta.b_2

/**
 * Preview data for [PreviewTextToolbar].
 */
val nldpgmediamcdpgamaliadestinationcommonuiuicomponenttoolbarDefaultGroupPreviewTextToolbar: b_2 = b_2(
    "nl.garnolin.mcdpg.amalia.destination.common.ui.ui.component.toolbar_null_DefaultGroup_PreviewTextToolbar_0_null",
    "Default Group",
    "PreviewTextToolbar",
    "",
    @Composable { PreviewTextToolbar() },
    null,
    false
)
