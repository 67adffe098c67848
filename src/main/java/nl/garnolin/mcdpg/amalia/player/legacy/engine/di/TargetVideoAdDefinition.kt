package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.TargetVideoAdCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new TargetVideoAdCall for the StateMachine passed as the first parameter; the
 * dispatchers are picked by their main and IO qualifiers.
 */
internal val TargetVideoAdDefinition: Scope.(ParametersHolder) -> TargetVideoAdCall = {
    TargetVideoAdCall(
        it.get<StateMachine>(),
        get<AmaliaRepository>(),
        get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
    )
}
