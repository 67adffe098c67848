/*
 * Pairs a target and a minimum buffer value, which default to 12000 and 4000 when not given.
 */
package nl.garnolin.mcdpg.amalia.player.common

public data class BufferSettings(
    val target: Long = DEFAULT_TARGET_BUFFER,
    val minimum: Long = DEFAULT_MIN_BUFFER,
) {

    public companion object {
        private const val DEFAULT_TARGET_BUFFER: Long = 12000
        private const val DEFAULT_MIN_BUFFER: Long = 4000
    }
}
