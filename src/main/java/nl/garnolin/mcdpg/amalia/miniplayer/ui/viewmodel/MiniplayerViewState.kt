/*
 * Immutable snapshot of the miniplayer's display; its defaults describe an empty, inactive,
 * loading player.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel

internal data class MiniplayerViewState(
    val image: String = "",
    val title: String = "",
    val subtitle: String = "",
    val isActive: Boolean = false,
    val isPlaying: Boolean = false,
    val isLoading: Boolean = true,
    val contentId: String? = null,
)
