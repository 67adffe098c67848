/*
 * The closed set of screens a backstack can hold. Each one can be written to a Parcel through
 * Parcelize. The id-carrying data classes compare by id, so two entries with equal ids count as
 * equal.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class NavigationDestination : Parcelable {
    @Parcelize
    object Home : NavigationDestination()

    @Parcelize
    object Shows : NavigationDestination()

    @Parcelize
    data class Show(val id: String) : NavigationDestination()

    @Parcelize
    data class Keyword(val id: String) : NavigationDestination()

    @Parcelize
    data class Playlist(val id: String) : NavigationDestination()

    @Parcelize
    data class Segment(val id: String) : NavigationDestination()
}
