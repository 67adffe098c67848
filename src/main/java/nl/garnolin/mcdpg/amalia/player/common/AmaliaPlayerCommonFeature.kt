package nl.garnolin.mcdpg.amalia.player.common

import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeature

/**
 * A feature flag for optionally available features of the players, configured via the
 * [AmaliaPlayerCommonSettings.Builder]. See [AmaliaModuleFeature].
 */
enum class AmaliaPlayerCommonFeature : AmaliaModuleFeature {
    /**
     * Subtitle tracks of HLS streams can be picked.
     */
    HlsSubtitles,

    /**
     * The video quality can be picked.
     */
    VideoQualitySwitch,
}
