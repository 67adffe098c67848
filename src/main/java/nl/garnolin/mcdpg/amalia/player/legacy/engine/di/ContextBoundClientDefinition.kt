package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import c5.m_2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs androidContext set when Koin starts, or resolution throws.
 */
internal val ContextBoundClientDefinition: Scope.(ParametersHolder) -> m_2 = {
    m_2(
        androidContext(),
        c5.a_2.b_2(),
    )
}
