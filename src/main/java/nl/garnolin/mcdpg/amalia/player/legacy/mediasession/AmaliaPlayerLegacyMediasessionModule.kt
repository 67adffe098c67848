/*
 * Builds its settings from the caller's DSL block, supplies the Koin modules for legacy media
 * session support and, once installation completes, hooks into the legacy player's session
 * requests. After installation it resolves the media browser wrapper so that instance gets
 * created, then registers a listener with the MediaSessionRequester. Each session request makes
 * the listener store the requesting PlayerManagerLegacy as the active one in
 * AmaliaPlayerManagerSessionRepositoryLegacy. Koin must therefore be ready before
 * onInstallationCompleted runs and before the first session request.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.MediaSessionRequestListener
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.MediaSessionRequester
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.AmaliaPlayerLegacyMediasessionSettings.Builder
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.di.playerLegacyMediaSessionModules
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.library.AmaliaMediaBrowserWrapper
import org.koin.core.module.Module

internal class AmaliaPlayerLegacyMediasessionModule(
	settingsBuilder: Builder.() -> Unit,
) : AmaliaModule<AmaliaPlayerLegacyMediasessionSettings>(
	Builder().apply(settingsBuilder).build(),
) {
	override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.get()

	override fun install(context: Context) {}

	override fun provideKoinModules(): List<Module> = playerLegacyMediaSessionModules

	override fun onInstallationCompleted() {
		// Resolved only so that the browser wrapper instance gets created
		AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaMediaBrowserWrapper>()

		val mediaSessionRequester = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<MediaSessionRequester>()
		mediaSessionRequester.registerRequestListener(mediaSessionRequestListener)
	}

	override fun onRegistered() {
		// Nothing to do
	}

	/**
	 * Initialized when the module object is constructed, so it already exists when
	 * onInstallationCompleted registers it, even though it is declared below that method.
	 */
	private val mediaSessionRequestListener =
		object : MediaSessionRequestListener {
			// Resolved lazily, so Koin is queried at the first session request instead of during
			// module construction, and later requests reuse the same repository.
			private val sessionRepository by lazy<AmaliaPlayerManagerSessionRepositoryLegacy> {
				AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
			}

			// The context argument is ignored; only the player manager is stored, and each request
			// replaces the one set before.
			override fun onSessionRequested(context: Context, playerManager: PlayerManagerLegacy) {
				sessionRepository.setActivePlayerManagerSession(playerManager)
			}
		}
}
