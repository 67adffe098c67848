/*
 * Builds the factory that creates legacy player managers. It gathers the monitor, the Android
 * context, the audio playback speed repository, the media session requester, the playback
 * permission state holder, the source resolver factory and a mainDispatcher-qualified dispatcher
 * from the Koin scope.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.media.data.playback.repository.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.common.playbackpermission.AmaliaPlaybackbackPermissionStateHolder
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.MediaSessionRequester
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.preparer.SourceResolverLegacyPlayerManager
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Only the factory is produced here. Each dependency is resolved once, when this lambda runs, and
 * the factory then holds those references. Every listed type, and the qualified dispatcher, must
 * be registered, and an Android context must be set.
 */
internal val PlayerManagerFactoryDefinition: Scope.(ParametersHolder) -> PlayerManagerLegacy.Factory = {
    PlayerManagerLegacy.Factory(
        monitor = get<Monitor>(),
        context = androidContext(),
        audioPlaybackSpeedRepository = get<AudioPlaybackSpeedRepository>(),
        mediaSessionRequester = get<MediaSessionRequester>(),
        playbackbackPermissionStateHolder = get<AmaliaPlaybackbackPermissionStateHolder>(),
        sourceResolverFactory = get<SourceResolverLegacyPlayerManager.Factory>(),
        mainDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
    )
}
