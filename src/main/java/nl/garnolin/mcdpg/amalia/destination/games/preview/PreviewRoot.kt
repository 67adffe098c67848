/*
 * Wraps preview content in PreviewTheme, passing the current Android context with a theme flag,
 * locale and spacing that default to dark, NL and default spacing.
 */
package nl.garnolin.mcdpg.amalia.destination.games.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

@Composable
internal fun PreviewRoot(
    isDarkTheme: Boolean = true,
    locale: AmaliaSdkLocale = AmaliaSdkLocale.NL,
    destinationSpacing: AmaliaDestinationSpacing = AmaliaDestinationSpacing(),
    content: @Composable () -> Unit
) {
    // Read during composition, because LocalContext is a composition local; PreviewTheme receives
    // it as an explicit argument.
    val context = LocalContext.current

    PreviewTheme(
        context = context,
        isDarkTheme = isDarkTheme,
        locale = locale,
        destinationSpacing = destinationSpacing
    ) {
        content()
    }
}
