package nl.garnolin.mcdpg.amalia.game.player

import android.content.Context
import nl.garnolin.mcdpg.amalia.game.player.di.gameUiModules
import nl.garnolin.mcdpg.amalia.game.player.router.MCDPGGameLinkRouter
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass

/**
 * Amalia module of the game player. It provides the game player's Koin modules and holds the
 * optional [MCDPGGameLinkRouter] that is used for links coming from a game.
 */
class AmaliaGamePlayerModule(
    internal val linkRouter: MCDPGGameLinkRouter?,
    propertiesBuilder: AmaliaGamePlayerSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaGamePlayerSettings>(
    AmaliaGamePlayerSettings.Builder()
        .apply(propertiesBuilder)
        .build()
) {

    /**
     * No other Amalia module has to be registered for this one; the returned set is empty.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> {
        return emptySet()
    }

    override fun provideKoinModules() = gameUiModules

    /**
     * Nothing is set up at install or registration; all wiring comes from gameUiModules.
     */
    override fun install(context: Context) {}

    override fun onRegistered() {}
}
