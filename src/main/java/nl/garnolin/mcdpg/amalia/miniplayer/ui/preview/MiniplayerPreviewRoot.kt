/*
 * Wraps preview content in MiniplayerThemeRoot, giving it theme data built from the chosen
 * PreviewTheme and a MiniplayerTheme.Factory bound to the composition's current Context.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.view.MiniplayerThemeRoot

@Composable
fun PreviewRoot(
    theme: PreviewTheme,
    content: @Composable() () -> Unit
) {
    MiniplayerThemeRoot(
        themeData = theme.createThemeData(),
        factory = MiniplayerTheme.Factory(LocalContext.current),
        content = {
            content.invoke()
        }
    )
}
