/*
 * Supplies a composition-wide string provider, defaulting to the factory's provider for
 * AmaliaSdkLocale.NL.
 */
package nl.garnolin.mcdpg.amalia.common.compose.strings

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.assets.strings.StringProviderFactory
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

val LocalStringProvider = staticCompositionLocalOf {
    StringProviderFactory().createFromLocale(AmaliaSdkLocale.NL)
}
