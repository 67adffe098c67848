/*
 * Holds the 22dp icon size used by the loading, paused, playing and retry contents.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.controlbutton

import androidx.compose.ui.unit.dp

internal object ControlButtonValue {
    val iconSize = 22.dp
}
