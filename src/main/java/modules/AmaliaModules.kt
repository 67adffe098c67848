/*
 * Holds a fixed registry of module classes, each a subtype of AmaliaModule, and returns it
 * unchanged to any caller. Only class references are kept, so no module is created here.
 */
package modules

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

object AmaliaModules {
    /**
     * setOf keeps the listed order and drops repeats, so listing a class twice leaves the size
     * unchanged. Nine classes are listed.
     */
    private val modules: Set<KClass<out AmaliaModule<*>>> = setOf(
        AmaliaAssetsModule::class,
        AmaliaCommonComposeModule::class,
        AmaliaCommonViewModule::class,
        AmaliaDestinationCommonUiModule::class,
        AmaliaDestinationGamesDataModule::class,
        AmaliaDestinationGamesPlayerModule::class,
        AmaliaTrackingModule::class,
        AmaliaUtilKotlinModule::class,
        AmaliaUtilPlatformModule::class,
    )

    /**
     * Returns the same read-only set on every call.
     */
    fun getModules(): Set<KClass<out AmaliaModule<*>>> {
        return modules
    }
}
