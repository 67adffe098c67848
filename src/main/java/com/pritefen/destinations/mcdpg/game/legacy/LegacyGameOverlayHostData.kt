/*
 * Parcelable host data for the game overlay: either one game with its start parameters, or a genre
 * known only by its id.
 */
package com.pritefen.destinations.mcdpg.game.legacy

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface LegacyGameOverlayHostData : Parcelable {
    @Parcelize
    data class Game(
        public val id: String,
        public val startParams: Map<String, String>
    ) : LegacyGameOverlayHostData

    @Parcelize
    data class Genre(
        public val id: String,
    ) : LegacyGameOverlayHostData
}
