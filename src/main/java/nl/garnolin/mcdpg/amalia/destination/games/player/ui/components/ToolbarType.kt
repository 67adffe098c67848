package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

/**
 * How the game player shows its toolbar: a regular toolbar above the game (portrait) or a
 * floating one over it (landscape).
 */
enum class ToolbarType {
    Default,
    Floating,
}
