package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

/**
 * Where the game overlay puts its toolbar: above the game, or floating over it (landscape).
 */
enum class ToolbarType {
    Default,
    Floating,
}
