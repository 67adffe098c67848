/*
 * Wraps preview content in PreviewTheme, so a preview that passes only content gets the light
 * theme and the NL locale.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.preview

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

@Composable
internal fun PreviewRoot(
    isDarkTheme: Boolean = false,
    locale: AmaliaSdkLocale = AmaliaSdkLocale.NL,
    content: @Composable () -> Unit,
) {
    PreviewTheme(
        isDarkTheme = isDarkTheme,
        locale = locale,
    ) {
        content()
    }
}
