/*
 * Abstract base for modules holding typed settings: each subclass supplies its Koin modules, an
 * install step given an Android Context, a registration hook and the module classes it requires.
 */
package nl.garnolin.mcdpg.amalia.module.definition

import android.content.Context
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import kotlin.reflect.KClass
import org.koin.core.module.Module

/**
 * Amalia module are units that provide amalia functionality to a host application.
 */
public abstract class AmaliaModule<PropsType : AmaliaModuleSettings> public constructor(
    public val settings: PropsType,
) {

    public abstract fun provideKoinModules(): List<Module>
    public abstract fun onRegistered()
    public abstract fun install(context: Context)
    /**
     * Does nothing unless a subclass overrides it.
     */
    public open fun onInstallationCompleted() {}
    public abstract fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>>
}
