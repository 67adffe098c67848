package nl.garnolin.mcdpg.amalia.video.ui

import androidx.annotation.FontRes

/**
 * Aggregates all custom fonts configurable for the AmaliaVideoUi.
 *
 * @property recommendationsFont overrides the font used for recommendations
 * @property durationFont overrides the font used for the default duration format
 * @property volumeLabelFont overrides the font used for the volume label
 * @property liveIndicatorFont overrides the font used for the live indicator
 * @property ziggoDurationFont overrides the font used for the Ziggo duration format
 * @property errorMessageFont overrides the font used for error messages
 * @property clickoutFont overrides the font used for type clickout
 */
public data class AmaliaVideoUiFonts(
    @FontRes val recommendationsFont: Int,
    @FontRes val durationFont: Int,
    @FontRes val volumeLabelFont: Int,
    @FontRes val liveIndicatorFont: Int,
    @FontRes val ziggoDurationFont: Int,
    @FontRes val errorMessageFont: Int,
    @FontRes val clickoutFont: Int,
)
