/*
 * Sets a media metadata builder's artwork URI from a string, using the URI of a placeholder
 * drawable when the string is null. The resource provider that supplies that URI is fetched from
 * the Koin context on each call.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext

import android.net.Uri
import androidx.media3.common.MediaMetadata
import nl.garnolin.mcdpg.amalia.assets.AmaliaResourceProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.R

internal fun MediaMetadata.Builder.setArtworkUriOrPlaceholder(artwork: String?): MediaMetadata.Builder {
    val artworkUri = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get<AmaliaResourceProvider>()
        .let {
            if (artwork != null) {
                Uri.parse(artwork) ?: it.getDrawableUri(R.drawable.mcdpg_ic_icon_placeholder)
            } else {
                it.getDrawableUri(R.drawable.mcdpg_ic_icon_placeholder)
            }
        }
    setArtworkUri(artworkUri)
    // Returns the same builder so the call can sit inside a builder chain.
    return this
}
