package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton.SkeletonThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [SkeletonThemeData.Factory] for a Koin factory definition.
 */
internal val SkeletonThemeFactoryCreator: Scope.(ParametersHolder) -> SkeletonThemeData.Factory = {
    SkeletonThemeData.Factory()
}
