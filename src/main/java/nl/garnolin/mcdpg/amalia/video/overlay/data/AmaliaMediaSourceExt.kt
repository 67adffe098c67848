/*
 * Formats a media source's publication timestamp as day, short month and year in the SDK locale; a
 * null source or missing production info gives an empty string.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.data

import java.text.SimpleDateFormat
import java.util.Date

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.productionInfo
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Without an explicit argument, the settings are pulled from Koin, which must already be started.
 */
internal fun AmaliaMediaSource?.getDisplayDate(
    // Injected dependency
    sdkSettings: AmaliaSdkSettings = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get<AmaliaSdkSettings>(),
): String =
    productionInfo
        ?.let {
            val format = SimpleDateFormat("d MMM yyyy", sdkSettings.formatLocale)
            format.format(Date(it.publicationTimestampMs))
        }
        .orEmpty()
