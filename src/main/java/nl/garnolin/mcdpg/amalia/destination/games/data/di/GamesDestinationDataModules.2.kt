package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.GameDetailsWithProgressStateAndResultEnricher
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.GamePublicationResultCompletedTextFormatter
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.RecentlyPlayedOptionItemsFilter
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * factoryOf builds a new instance on every injection, with constructor arguments resolved from
 * Koin, so nothing here is shared.
 */
internal val usecaseUtilModule = module {
    factoryOf(::GamePublicationResultCompletedTextFormatter)
    factoryOf(::GameDetailsWithProgressStateAndResultEnricher)
    factoryOf(::RecentlyPlayedOptionItemsFilter)
}
