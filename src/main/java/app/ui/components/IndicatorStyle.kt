package app.ui.components

/**
 * How a video indicator looks: the plain play mark, the live mark, or the play button of a play
 * teaser.
 */
enum class IndicatorStyle {
    Default, Live, Play
}
