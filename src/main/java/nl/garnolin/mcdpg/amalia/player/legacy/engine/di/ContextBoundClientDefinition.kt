/*
 * Supplies a Media3 DefaultTrackSelector built from the Android context held by Koin and an
 * adaptive track selection factory.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * androidContext() fails unless Koin was started with an Android context.
 */
internal val ContextBoundClientDefinition: Scope.(ParametersHolder) -> DefaultTrackSelector = {
    DefaultTrackSelector(
        androidContext(),
        AdaptiveTrackSelection.Factory(),
    )
}
