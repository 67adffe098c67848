package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.GamePublicationResultCompletedTextFormatter
import org.koin.dsl.module

internal val usecaseUtilModule =
    module {
        // Builds a new formatter per injection; StringProvider must be bound in another loaded
        // module.
        factory<GamePublicationResultCompletedTextFormatter> {
            GamePublicationResultCompletedTextFormatter(
                get<StringProvider>()
            )
        }
    }
