/*
 * Sealed video-source base for ads that only forwards its type string.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

sealed class AdMediaSource(
    type: String
) : VideoAmaliaMediaSource(type) {
}
