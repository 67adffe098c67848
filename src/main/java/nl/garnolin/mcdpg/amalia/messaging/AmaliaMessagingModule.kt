/*
 * Wraps a caller-supplied message handler and settings as an Amalia module. The settings are built
 * once, in the constructor, by applying the caller's lambda to a fresh
 * AmaliaMessagingSettings.Builder. The registration and install hooks do nothing.
 */
package nl.garnolin.mcdpg.amalia.messaging

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.messaging.di.messagingModules
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

class AmaliaMessagingModule(
    val messageHandler: MCDPGPlatformMessageHandler,
    settingsBuilder: AmaliaMessagingSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaMessagingSettings>(AmaliaMessagingSettings.Builder().apply(settingsBuilder).build()) {
    /**
     * These Koin modules fetch this instance back from AmaliaModuleRegistry, so it must be
     * registered there first.
     */
    override fun provideKoinModules(): List<Module> = messagingModules
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()
    override fun onRegistered() {}
    override fun install(context: Context) {}
}
