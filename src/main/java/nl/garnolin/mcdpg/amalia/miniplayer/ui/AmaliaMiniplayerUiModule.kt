/*
 * Packages the miniplayer UI as an Amalia module. The constructor runs the caller's builder block
 * on a new settings builder and passes the built settings to the base class. Koin modules come
 * from miniplayerModules, while install and onRegistered do nothing.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui

import android.content.Context


import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.miniplayer.ui.di.miniplayerModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

import org.koin.core.module.Module

class AmaliaMiniplayerUiModule(
    settingsBuilder: AmaliaMiniplayerUiSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaMiniplayerUiSettings>(
    settings = AmaliaMiniplayerUiSettings.Builder().apply { settingsBuilder(this) }.build(),
) {

    override fun provideKoinModules(): List<Module> = miniplayerModules

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit

    // The module declares no other Amalia modules as dependencies.
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> =
        emptySet()
}
