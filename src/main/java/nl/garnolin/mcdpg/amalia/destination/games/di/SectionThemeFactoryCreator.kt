package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [SectionThemeData.Factory], resolving its dependencies from the Koin [Scope].
 *
 * **Injected Types**
 *
 * - [ColorFactory]
 * - [FontFamilyFactory]
 */
internal val SectionThemeFactoryCreator: Scope.(ParametersHolder) -> SectionThemeData.Factory = {
    SectionThemeData.Factory(
        colorFactory = get<ColorFactory>(),
        fontFamilyFactory = get<FontFamilyFactory>()
    )
}
