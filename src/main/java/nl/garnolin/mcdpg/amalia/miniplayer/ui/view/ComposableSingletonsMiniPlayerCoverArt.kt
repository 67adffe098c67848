package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.runtime.Composable

// Preview content: cover art without an image
internal val miniPlayerCoverArtPreview: @Composable () -> Unit = {
    MiniplayerCoverArt(
        image = "none",
    )
}
