package nl.garnolin.mcdpg.amalia.video.ui

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import nl.garnolin.mcdpg.amalia.video.ui.data.error.MCDPGVideoUiErrorMessageTransformer
import nl.garnolin.mcdpg.amalia.video.ui.R

/**
 * [AmaliaModuleSettings] for [AmaliaVideoUiModule].
 *
 * @property recommendationsLoadingOffset The offset for recommendations video loading progress
 * @property controlsHideInterval the duration in milliseconds that will hide the controls upon playing the video.
 * @property errorMessageTransformer custom error messages for end user
 * @property fonts custom font regular or bold
 */
public data class AmaliaVideoUiSettings(
    val recommendationsLoadingOffset: Long,
    val controlsHideInterval: Long,
    val errorMessageTransformer: MCDPGVideoUiErrorMessageTransformer?,
    val fonts: AmaliaVideoUiFonts,
) : AmaliaModuleSettings {
    /**
     * The [AmaliaVideoUiSettings] builder.
     */
    @AmaliaModuleDsl
    public class Builder {
        /**
         * The function that transforms the error code to end user message
         */
        public var errorMessageTransformer: MCDPGVideoUiErrorMessageTransformer? = null

        /**
         * The offset for recommendations video loading progress
         */
        public var recommendationsLoadingOffset: Long = DEFAULT_RECO_LOADING_OFFSET

        /**
         * The duration in milliseconds that will hide the controls upon playing the video
         */
        public var controlsHideInterval: Long = DEFAULT_CONTROL_HIDE_DELAY

        /**
         * All fonts used for more fine-grained customization.
         * One will be able to change the font used for the duration format
         * for example.
         */
        public var fonts: AmaliaVideoUiFonts = AmaliaVideoUiFonts(
            recommendationsFont = R.font.roboto_bold,
            durationFont = R.font.roboto_regular,
            volumeLabelFont = R.font.roboto_bold,
            liveIndicatorFont = R.font.roboto_bold,
            ziggoDurationFont = R.font.roboto_regular,
            errorMessageFont = R.font.roboto_regular,
            clickoutFont = R.font.roboto_bold,
        )

        /**
         * Builds the [AmaliaVideoUiSettings] instance.
         *
         * @return [AmaliaVideoUiSettings] with the specified configurations
         */
        public fun build(): AmaliaVideoUiSettings {
            // Takes the builder's current values. Anything left unset keeps its default, so an
            // empty block yields a null transformer, Roboto fonts, a 6000 offset and a 2000 ms
            // hide delay.
            return AmaliaVideoUiSettings(
                recommendationsLoadingOffset = recommendationsLoadingOffset,
                controlsHideInterval = controlsHideInterval,
                errorMessageTransformer = errorMessageTransformer,
                fonts = fonts,
            )
        }
    }

    /**
     * These private constants are still reachable from Builder, because a nested class may read
     * the outer companion's private members.
     */
    internal companion object {
        /**
         * No unit is given here. The value passes unchanged into recommendationsLoadingOffset when
         * the builder leaves it alone.
         */
        private const val DEFAULT_RECO_LOADING_OFFSET: Long = 6000L
        /**
         * 2000 ms, so the controls hide two seconds after playback starts unless
         * controlsHideInterval is overridden.
         */
        private const val DEFAULT_CONTROL_HIDE_DELAY = 2000L
    }
}
