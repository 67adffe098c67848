/*
 * Shows the lead form as a full-height modal bottom sheet while the shared LeadformState says it
 * is visible. The page inside the sheet is built by the content callback for the current
 * pageIndex. Dismissing the sheet hides the form and reports a cancel. Each page index is reported
 * as opened at most once for as long as this view stays composed.
 */
package ad.banner.viewmodel

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.leadform.LeadformState
import ads.xandr.banner.LeadformEventListener
import ads.xandr.banner.LeadformInteraction

@OptIn(ExperimentalMaterial3Api::class)
internal class LeadformViewModel(
    private val nativeAdModel: NativeAdModel.Leadform,
    private var leadformState: LeadformState,
    private val leadformEventListener: LeadformEventListener,
    private val content: (Int) -> Pair<NativeAdViewModel, NativeAdModel?>
) : NativeAdViewModel() {

    /**
     * Only the view model from the pair is used; the model half is ignored here.
     */
    @Composable
    private fun BottomSheetContent(index: Int, modifier: Modifier) {
        content(index).first.ComposedView(modifier)
    }

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // With partial expansion skipped, the sheet opens straight to its full height.
        val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val displayIndex by remember { leadformState.pageIndex }
        val isVisible by remember { leadformState.visible }
        // This map is kept even while the sheet is hidden, so reopening the form does not report
        // pages again that were already seen.
        val shown = remember { mutableStateMapOf<Int, Boolean>() }
        // The remembered values above come before this return, so hiding and showing the sheet
        // keeps the same remembered state.
        if (!isVisible) {
            return
        }
        ModalBottomSheet(
            onDismissRequest = {
                leadformState.dismiss()
                leadformEventListener.reportInteraction("", LeadformInteraction.CANCEL)
            },
            modifier = Modifier.padding(
                start = nativeAdModel.padding.start.dp,
                top = nativeAdModel.padding.top.dp,
                end = nativeAdModel.padding.end.dp,
                bottom = nativeAdModel.padding.bottom.dp
            ),
            sheetState = bottomSheetState,
            containerColor = nativeAdModel.borderColor.buildColor,
        ) {
            // imePadding keeps the page above the keyboard, and verticalScroll lets pages taller
            // than the sheet be scrolled.
            BottomSheetContent(
                displayIndex,
                Modifier
                    .imePadding()
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .onGloballyPositioned { _ ->
                        // Each page is reported as opened only the first time it is laid out.
                        val currentIndex = displayIndex
                        // onGloballyPositioned fires on every layout pass, so the map filters
                        // repeats; moving through pages 0, 1, 0 reports twice, not three times.
                        if (shown[currentIndex] != true) {
                            shown[currentIndex] = true
                            leadformEventListener.reportOpened()
                        }
                    },
            )
        }
    }
}
