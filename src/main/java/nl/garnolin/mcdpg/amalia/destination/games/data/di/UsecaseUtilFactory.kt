/*
 * Registers Koin factories for the helper objects that the games use cases are built with. The
 * formatter gets a StringProvider passed in explicitly, while the other two helpers are built from
 * constructor references.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.GameDetailsWithProgressStateAndResultEnricher
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.GamePublicationResultCompletedTextFormatter
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.RecentlyPlayedOptionItemsFilter
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

internal val usecaseUtilModule =
    module {
        factory<GamePublicationResultCompletedTextFormatter> {
            GamePublicationResultCompletedTextFormatter(
                get<StringProvider>()
            )
        }
        // factoryOf resolves every constructor parameter with get(), so each parameter type needs
        // its own definition in a loaded module.
        factoryOf(::GameDetailsWithProgressStateAndResultEnricher)
        factoryOf(::RecentlyPlayedOptionItemsFilter)
    }
