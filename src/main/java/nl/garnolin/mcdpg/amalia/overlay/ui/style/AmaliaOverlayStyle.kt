/*
 * Models how an overlay is presented: a bottom sheet with a draggable flag, a modal, or
 * fullscreen, all parcelable.
 */
package nl.garnolin.mcdpg.amalia.overlay.ui.style

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed interface AmaliaOverlayStyle : Parcelable {

    @Parcelize
    data class BottomSheet(val isDraggable: Boolean) : AmaliaOverlayStyle

    @Parcelize
    object Modal : AmaliaOverlayStyle

    @Parcelize
    object Fullscreen : AmaliaOverlayStyle
}
