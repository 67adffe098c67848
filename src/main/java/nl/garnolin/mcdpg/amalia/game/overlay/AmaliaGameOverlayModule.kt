/*
 * Registers the game overlay as an Amalia module. The constructor runs the caller's block on a
 * fresh settings builder and hands the built settings to the base class, and the module supplies
 * the overlay's Koin modules.
 */
package nl.garnolin.mcdpg.amalia.game.overlay

import android.content.Context
import nl.garnolin.mcdpg.amalia.game.overlay.di.gameOverlayModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

class AmaliaGameOverlayModule internal constructor(
    propertiesBuilder: AmaliaGameOverlaySettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaGameOverlaySettings>(settings = AmaliaGameOverlaySettings.Builder().apply(propertiesBuilder).build()) {

    override fun provideKoinModules(): List<Module> = gameOverlayModules
    /**
     * Nothing is set up at install or registration, and no other module has to be present first.
     */
    override fun install(context: Context) = Unit
    override fun onRegistered() = Unit
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()

}
