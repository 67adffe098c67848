/*
 * A Compose local for BannerImageProvider with no default. Reading it where no value was provided
 * throws AmaliaIllegalStateException, so the root setup must provide one.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.imageprovider

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

val LocalBannerImageProvider = staticCompositionLocalOf<BannerImageProvider> {
    throw AmaliaIllegalStateException(
        "CompositionLocal LocalBannerImageProvider not present - should be provided during root setup"
    )
}
