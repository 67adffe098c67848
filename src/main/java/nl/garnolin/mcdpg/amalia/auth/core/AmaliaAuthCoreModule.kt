/*
 * Registers the auth core as a module: the caller's settings block runs once, on a fresh builder,
 * during construction, and the built settings go to the base class; the provider defaults to one
 * allowing all content.
 */
package nl.garnolin.mcdpg.amalia.auth.core

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.auth.core.di.authModules
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGDefaultAuthProvider
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

class AmaliaAuthCoreModule(
    val authProvider: MCDPGAuthProvider = MCDPGDefaultAuthProvider(),
    settingsBuilder: AmaliaAuthCoreSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaAuthCoreSettings>(
    settings = AmaliaAuthCoreSettings.Builder().apply(
        block = settingsBuilder,
    ).build(),
) {
    override fun provideKoinModules(): List<Module> = authModules

    /**
     * Depends on no other module, and install does nothing.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    override fun install(context: Context) = Unit

    override fun onRegistered(): Unit = Unit
}
