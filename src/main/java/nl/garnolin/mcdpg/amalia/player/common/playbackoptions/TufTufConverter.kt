/*
 * Turns PlaybackOptions into a five-letter T/U/F code, followed by an underscore and the brand,
 * and parses such a code back. Each letter stands for true, false or unknown (null), and input
 * letters may be either case.
 */
package nl.garnolin.mcdpg.amalia.player.common.playbackoptions

import nl.garnolin.mcdpg.amalia.model.PlaybackOptions

/**
 * Converts the playback options to a "tuf-tuf" string and vice versa.
 *
 * @see PlaybackOptions
 */
internal object TufTufConverter {

    private const val INDEX_AUTO_PLAY = 0
    private const val INDEX_AUTO_MUTE = 1
    private const val INDEX_SINGLE_PLAY = 2
    /**
     * Index 3 holds no option: toTufTuf always writes U there, and fromTufTuf never reads it.
     */
    private const val INDEX_STICKY = 4
    private const val TUFTUF_LENGTH = 5

    private fun tufTufToBoolean(c: Char) = when {
        c == 'U' || c == 'u' -> null
        c == 'F' || c == 'f' -> false
        c == 'T' || c == 't' -> true
        else -> null
    }

    private fun isTufTuf(s: String): Boolean {
        return s.length == TUFTUF_LENGTH && s.all {
            listOf('T', 't', 'U', 'u', 'F', 'f').contains(it)
        }
    }

    fun fromTufTuf(configuration: String): PlaybackOptions {
        // Only the text before the first underscore counts, so the brand is not restored; e.g.
        // "TfuUT_x" gives, in constructor order, true, false, null, true.
        val s = configuration.substringBefore("_")
        if (isTufTuf(s)) {
            return PlaybackOptions(
                tufTufToBoolean(s[INDEX_AUTO_PLAY]),
                tufTufToBoolean(s[INDEX_AUTO_MUTE]),
                tufTufToBoolean(s[INDEX_SINGLE_PLAY]),
                tufTufToBoolean(s[INDEX_STICKY])
            )
        }
        // Any other length or any other letter yields a default PlaybackOptions rather than an
        // error.
        return PlaybackOptions()
    }

    fun toTufTuf(option: PlaybackOptions): String {
        return buildString {
            append(when (option.autoPlay) { true -> "T"; false -> "F"; else -> "U" })
            append(when (option.autoMute) { true -> "T"; false -> "F"; else -> "U" })
            append(when (option.singlePlay) { true -> "T"; false -> "F"; else -> "U" })
            append("U")
            append(when (option.sticky) { true -> "T"; false -> "F"; else -> "U" })
            append("_")
            append(option.brand)
        }
    }
}
