/*
 * Builds the browse root that a media client receives when it connects. The package validator
 * decides whether the caller is known, and that single answer both turns on search in the root
 * extras and chooses between the full root and an empty one. Content style hints ask for browsable
 * items as a grid and playable items as a list.
 */
package nl.garnolin.mcdpg.amalia.car.ui.browser

import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.library.PackageValidator

class CarLibraryRootFactory(private val packageValidator: PackageValidator) {
    fun createRoot(clientPackageName: String, uid: Int): LibraryResult<MediaItem> {
        val isKnownCaller = packageValidator.isKnownCaller(clientPackageName, uid)

        val extras = Bundle().apply {
            putBoolean("android.media.browse.SEARCH_SUPPORTED", isKnownCaller)
            putBoolean(CONTENT_STYLE_SUPPORTED, true)
            putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", CONTENT_STYLE_GRID)
            putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", CONTENT_STYLE_LIST)
        }
        // Unknown callers get an empty root
        val rootMediaId: String = when (isKnownCaller) {
            // For example, a known caller gets media id / with search on, and an unknown one gets
            // /empty with search off.
            true -> "/"
            false -> "/empty"
        }
        // The root is marked as a non-playable album folder, so clients browse into it rather than
        // play it.
        val mediaItem = MediaItem.Builder()
            .setMediaId(rootMediaId)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setFolderType(MediaMetadata.FOLDER_TYPE_ALBUMS)
                    .setIsPlayable(false)
                    .build()
            )
            .build()
        val libraryParams = MediaLibraryService.LibraryParams.Builder().setExtras(extras).build()
        return LibraryResult.ofItem(mediaItem, libraryParams)
    }

    companion object {
        private const val CONTENT_STYLE_SUPPORTED = "android.media.browse.CONTENT_STYLE_SUPPORTED"
        private const val CONTENT_STYLE_LIST = 1
        private const val CONTENT_STYLE_GRID = 2
    }

}
