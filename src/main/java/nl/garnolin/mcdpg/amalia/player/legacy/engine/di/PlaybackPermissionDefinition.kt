/*
 * Definition that creates a fresh AmaliaPlaybackbackPermissionStateHolder with no dependencies,
 * ignoring both the scope and the parameters.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.player.common.playbackpermission.AmaliaPlaybackbackPermissionStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PlaybackPermissionDefinition: Scope.(ParametersHolder) -> AmaliaPlaybackbackPermissionStateHolder = {
    AmaliaPlaybackbackPermissionStateHolder()
}
