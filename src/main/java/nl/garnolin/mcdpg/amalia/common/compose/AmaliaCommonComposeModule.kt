/*
 * Registers common Compose support as an Amalia module. It builds its settings from the caller's
 * builder lambda, contributes commonComposeModules to Koin, needs no other modules, and does
 * nothing on registration or install.
 */
package nl.garnolin.mcdpg.amalia.common.compose

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.common.compose.di.commonComposeModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

class AmaliaCommonComposeModule(settingsBuilder: AmaliaCommonComposeSettings.Builder.() -> Unit) :
    AmaliaModule<AmaliaCommonComposeSettings>(AmaliaCommonComposeSettings.Builder().apply(settingsBuilder).build()) {

    override fun onRegistered() = Unit

    override fun install(context: Context) = Unit

    override fun provideKoinModules(): List<Module> = commonComposeModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()
}
