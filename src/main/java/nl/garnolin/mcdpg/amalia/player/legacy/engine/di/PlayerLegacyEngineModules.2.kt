package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo.preparer.RadioMediaSourcePreparer
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.preparer.SourceResolverLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.preparer.SourceResolverLegacyPlayerManager
import org.koin.dsl.module

/**
 * Factory definition, so every request builds a new preparer bound to the given player manager.
 */
internal val preparersModule = module {
	// The player manager is passed in as the first parameter when the preparer is requested
	factory { (playerManagerLegacy: PlayerManagerLegacy) ->
		RadioMediaSourcePreparer(
			playerManagerLegacy,
			get(),
			get(),
		)
	}
}

internal val resolversModule = module {
	// Factory definition, so each injection gets a new resolver built from three resolved
	// dependencies.
	factory {
		SourceResolverLegacy(
			get(),
			get(),
			get(),
		)
	}

	// Each request returns a new Factory instance.
	factory {
		SourceResolverLegacyPlayerManager.Factory()
	}
}
