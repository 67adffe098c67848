/*
 * Persists the player's subtitle-language and video-bitrate choices in the injected cache and
 * exposes two feature flags read from the common player settings. Each dependency defaults to a
 * Koin lookup, so the Koin instance must be ready before the class is constructed with no
 * arguments.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.tracks

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonFeature
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonSettings
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.locale.LocaleStringParser

/**
 * Stores the preferred subtitle locale and video bitrate for the player.
 */
class TrackManagerPreferences(
    private val cache: AmaliaCache = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    playerEngineSettings: AmaliaPlayerCommonSettings = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    private val sdkSettings: AmaliaSdkSettings = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),

) {

    /**
     * Keys and values used for storing track related preferences
     */
    companion object {
        /**
         * Cache keys; changing either loses values already stored under the old key.
         */
        private const val KEY_PREFERRED_SUBTITLE_LOCALE = "amalia_preferred_subtitle_track_locale"
        private const val KEY_PREFERRED_VIDEO_BITRATE = "amalia_preferred_video_bitrate"

        const val TRACK_OFF = "off"
        /**
         * Returned for the bitrate when nothing is stored.
         */
        const val VIDEO_BITRATE_AUTO = "auto"
    }

    /**
     * Returns true when the player engine settings enable the HlsSubtitles feature
     */
    val isHlsSubtitlesEnabled = playerEngineSettings.features
        .contains(AmaliaPlayerCommonFeature.HlsSubtitles)

    /**
     * Computed once at construction, so later changes to the settings' features are not seen.
     */
    val isVideoQualitySwitchEnabled = playerEngineSettings.features
        .contains(AmaliaPlayerCommonFeature.VideoQualitySwitch)

    var preferredSubtitleLocale: String
        get() {
            // The SDK language is used as the cache default and again if the cache yields null.
            val language = sdkSettings.language
            return cache.getString(
                KEY_PREFERRED_SUBTITLE_LOCALE,
                defValue = language
            ) ?: language
        }
        set(value) {
            // The value is stored only after passing through LocaleStringParser, so reading it
            // back may not return the exact string that was set.
            val stringLocale = LocaleStringParser.extractLanguageFromLocaleString(value)
            cache.setString(KEY_PREFERRED_SUBTITLE_LOCALE, stringLocale)
        }

    var preferredVideoBitrate: String
        get() {
            return cache.getString(KEY_PREFERRED_VIDEO_BITRATE, defValue = VIDEO_BITRATE_AUTO) ?: VIDEO_BITRATE_AUTO
        }
        set(value) {
            // Stored as given, without any check.
            cache.setString(
                KEY_PREFERRED_VIDEO_BITRATE, value
            )
        }


}
