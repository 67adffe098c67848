/*
 * Identifies the production shown as an overlay, and can be written to a Parcel.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductionOverlay(val id: String) : Parcelable
