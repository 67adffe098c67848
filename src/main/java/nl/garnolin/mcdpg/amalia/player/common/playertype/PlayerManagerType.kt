/*
 * Distinguishes the two kinds of player manager: audio and video.
 */
package nl.garnolin.mcdpg.amalia.player.common.playertype

enum class PlayerManagerType {
    Audio,
    Video
}
