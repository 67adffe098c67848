/*
 * Remembers one MCDPGScope for as long as the caller stays in composition and disposes all of its
 * entries when the caller leaves.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.scope

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember

@Composable
public fun rememberMCDPGScope(): MCDPGScope {
    val scope = remember { MCDPGScope() }

    // The Unit key means the effect starts once, so recomposition never triggers disposal.
    DisposableEffect(Unit) {
        onDispose {
            scope.dispose()
        }
    }
    return scope
}
