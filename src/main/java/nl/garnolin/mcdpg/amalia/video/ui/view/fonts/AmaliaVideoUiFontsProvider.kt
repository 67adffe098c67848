package nl.garnolin.mcdpg.amalia.video.ui.view.fonts

import androidx.annotation.FontRes
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiFonts

/**
 * Hands the configured [AmaliaVideoUiFonts] to the video views, one font resource per text role.
 */
public class AmaliaVideoUiFontsProvider(private val fonts: AmaliaVideoUiFonts) {
    @get:FontRes
    public val recommendations: Int
        get() = fonts.recommendationsFont

    @get:FontRes
    public val duration: Int
        get() = fonts.durationFont

    @get:FontRes
    public val volumeLabel: Int
        get() = fonts.volumeLabelFont

    @get:FontRes
    public val liveIndicator: Int
        get() = fonts.liveIndicatorFont

    @get:FontRes
    public val ziggoDuration: Int
        get() = fonts.ziggoDurationFont

    @get:FontRes
    public val errorMessage: Int
        get() = fonts.errorMessageFont

    @get:FontRes
    public val clickout: Int
        get() = fonts.clickoutFont
}
