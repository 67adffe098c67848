/*
 * Turns a thrown error into a single non-playable MediaItem that can be shown in place of browse
 * content. create checks the error type and picks one of two private builders. The network-error
 * item uses the network icon and long network text, and the generic item uses the alert icon and
 * generic text. Both use the media id "/empty" and the mixed folder type.
 */
package nl.garnolin.mcdpg.amalia.car.ui.mediaitem

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import nl.garnolin.mcdpg.amalia.assets.AmaliaResourceProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.car.ui.R
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

class ErrorMediaItemFactory(
    private val stringProvider: StringProvider,
    private val resourceHelper: AmaliaResourceProvider,
) {
    /**
     * Item shown only for AmaliaNetworkException.NetworkError.
     */
    private fun createNetworkErrorItem(): MediaItem =
        MediaItem
            .Builder()
            .setMediaId("/empty")
            .setMediaMetadata(
                MediaMetadata
                    .Builder()
                    .setTitle(stringProvider.getString(StringKey.Car.Error.Network))
                    .setFolderType(MediaMetadata.FOLDER_TYPE_MIXED)
                    .setSubtitle(stringProvider.getString(StringKey.Common.Error.NetworkLong))
                    .setArtworkUri(resourceHelper.getDrawableUri(R.drawable.mcdpg_car_ic_no_network))
                    .setIsPlayable(false)
                    .build(),
            ).build()

    /**
     * Fallback item for HTTP errors, serialization errors and any other Throwable.
     */
    private fun createGenericErrorItem(): MediaItem =
        MediaItem
            .Builder()
            .setMediaId("/empty")
            .setMediaMetadata(
                MediaMetadata
                    .Builder()
                    .setTitle(stringProvider.getString(StringKey.Car.Error.Default))
                    .setFolderType(MediaMetadata.FOLDER_TYPE_MIXED)
                    .setSubtitle(stringProvider.getString(StringKey.Common.Error.Generic))
                    .setArtworkUri(resourceHelper.getDrawableUri(R.drawable.mcdpg_car_ic_alert))
                    .setIsPlayable(false)
                    .build(),
            ).build()

    fun create(e: Throwable): MediaItem =
        when (e) {
            is AmaliaNetworkException -> {
                // This inner when has no else branch, so as an expression it compiles only if
                // these three cases cover every subtype the compiler knows.
                when (e) {
                    // Only a plain network failure gets the network item; HttpError and
                    // SerializationError share the generic item.
                    AmaliaNetworkException.NetworkError -> createNetworkErrorItem()
                    is AmaliaNetworkException.HttpError -> createGenericErrorItem()
                    AmaliaNetworkException.SerializationError -> createGenericErrorItem()
                }
            }

            else -> createGenericErrorItem()
        }
}
