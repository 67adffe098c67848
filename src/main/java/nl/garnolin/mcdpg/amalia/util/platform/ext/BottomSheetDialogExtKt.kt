package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Set the state of the [BottomSheetDialog] sheet to expanded.
 */
internal fun BottomSheetDialog.setExpandedState() {
    BottomSheetBehavior.from(getBottomSheetView())
        .setState(BottomSheetBehavior.STATE_EXPANDED)
}

/**
 * Set the [BottomSheetDialog] draggable or not draggable.
 *
 * @param draggable [Boolean], true if the [BottomSheetDialog] can be dragged / swiped.
 */
internal fun BottomSheetDialog.setDraggable(draggable: Boolean) {
    BottomSheetBehavior.from(getBottomSheetView()).isDraggable = draggable
}

/**
 * Change the [BottomSheetDialog] to full screen.
 */
internal fun BottomSheetDialog.setFullscreen() {
    val bottomSheetView = getBottomSheetView()
    // The sheet view's own layout height is forced to MATCH_PARENT before its behavior is
    // configured.
    bottomSheetView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    BottomSheetBehavior.from(bottomSheetView).apply {
        // Uses the full screen height in px from system resources, independent of this dialog's
        // context or window.
        setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
        setState(BottomSheetBehavior.STATE_EXPANDED)
        setSkipCollapsed(true)
    }
}

/**
 * Helper method to get the `View` with the id `design_bottom_sheet` from the [BottomSheetDialog].
 */
private fun BottomSheetDialog.getBottomSheetView(): View {
    // All helpers here depend on this Material layout id. They throw IllegalArgumentException when
    // the dialog has no such view.
    return findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        ?: throw IllegalArgumentException(
            "Expects missing @id/design_bottom_sheet in design_bottom_sheet_dialog.xml in material lib."
        )
}
