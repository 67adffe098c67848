/*
 * Registers with Koin how to build each games use case. Each one is a factory, so every injection
 * gets a new instance, built from repositories, DAOs, settings, a cache, a data store and a push
 * subscription provider that are resolved from the container. Dependencies are only looked up when
 * a use case is requested, so a missing definition shows up as a runtime failure at that point
 * rather than when the module is loaded. The enricher comes from usecaseUtilModule, so both
 * modules have to be loaded into the same container.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestStateDataStore
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.progress.GameProgressStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaClearGameStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetEnrichedGameDetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetRecentlyPlayedItemsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkIntroductionShownUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkRecentlyPlayedGameUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaUpdateGameStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.GameDetailsWithProgressStateAndResultEnricher
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import org.koin.dsl.module

@Suppress("MaxLineLength")
internal val usecaseModule =
    module {
        // The four arguments are passed in the order of the constructor's parameters. The enricher
        // is defined as a factory in usecaseUtilModule, so each new use case gets its own
        // enricher.
        factory<AmaliaGetEnrichedGameDetailsUsecase> {
            AmaliaGetEnrichedGameDetailsUsecase(
                get<AmaliaGamesDestinationRepository>(),
                get<AmaliaGamesPublicationResultRepository>(),
                get<GameProgressStateDao>(),
                get<GameDetailsWithProgressStateAndResultEnricher>()
            )
        }
        // The GameProgressStateDao definition also feeds the enriched-details use case above and
        // the clear use case below, so changing how that DAO is provided affects all three.
        factory<AmaliaUpdateGameStateUsecase> {
            AmaliaUpdateGameStateUsecase(
                get<GameProgressStateDao>()
            )
        }
        // Takes the data settings in addition to the progress DAO.
        factory<AmaliaClearGameStateUsecase> {
            AmaliaClearGameStateUsecase(
                get<AmaliaDestinationGamesDataSettings>(),
                get<GameProgressStateDao>()
            )
        }
        factory<AmaliaMarkIntroductionShownUsecase> {
            AmaliaMarkIntroductionShownUsecase(
                get<AmaliaCache>()
            )
        }
        factory<AmaliaMarkRecentlyPlayedGameUsecase> {
            AmaliaMarkRecentlyPlayedGameUsecase(
                get<AmaliaGamesPublicationRepository>(),
                get<RecentlyPlayedGameDao>()
            )
        }
        factory<AmaliaGetRecentlyPlayedItemsUsecase> {
            AmaliaGetRecentlyPlayedItemsUsecase(
                get<AmaliaGamesDestinationRepository>(),
                get<RecentlyPlayedGameDao>(),
                get()
            )
        }
        factory<AmaliaFeedbackRequestStateUsecase> {
            AmaliaFeedbackRequestStateUsecase(
                get<AmaliaDestinationGamesDataSettings>(),
                get<FeedbackRequestStateDataStore>()
            )
        }
        // The push subscription provider and the settings both come from outside this module.
        factory<AmaliaGamePushUsecase> {
            AmaliaGamePushUsecase(
                get<MCDPGPushSubscriptionProvider>(),
                get<AmaliaDestinationGamesDataSettings>()
            )
        }
    }
