/*
 * Builds not-found snackbar visuals by choosing a message string key from the type and pairing it
 * with a go-back action label. Both strings are resolved through StringProvider.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.error

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

class NotFoundSnackbarVisualsFactory(
    private val stringProvider: StringProvider,
) {

    fun create(type: NotFoundSnackbarType): NotFoundSnackbarVisuals {
        // The when has no else branch, so a new NotFoundSnackbarType constant will not compile
        // until it gets a key here.
        val key = when (type) {
            NotFoundSnackbarType.Show -> StringKey.Destination.Video.Error.ShowNotFound
            NotFoundSnackbarType.Playlist -> StringKey.Destination.Video.Error.PlaylistNotFound
            // Tag and Misc share the generic page-not-found message. Production below uses the
            // common video-not-found string instead of a video-destination key.
            NotFoundSnackbarType.Tag, NotFoundSnackbarType.Misc ->
                StringKey.Destination.Video.Error.PageNotFound

            NotFoundSnackbarType.Production -> StringKey.Common.Error.VideoNotFound
        }

        return NotFoundSnackbarVisuals(
            message = stringProvider.getString(key),
            actionLabel = stringProvider.getString(StringKey.Common.Label.GoBack),
        )
    }
}
