package nl.garnolin.mcdpg.amalia.player.common.stack

/**
 * Where a video view sits in the stack of views sharing one player. The view with the highest
 * z-index receives the player's output and ad renderer: an overlay above an embed, fullscreen
 * above both.
 */
enum class StackIndex(val zIndex: Int) {
    EMBED(0),
    OVERLAY(1),
    FULLSCREEN(2),
}
