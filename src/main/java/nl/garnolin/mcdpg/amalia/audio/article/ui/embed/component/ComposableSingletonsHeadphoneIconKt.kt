package nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Headphone icon at a fixed size of 100dp.
 */
internal val headphoneIconPreviewContent: @Composable () -> Unit = {
    HeadphoneIcon(
        modifier = Modifier.size(100.dp),
    )
}
