/*
 * Owns a single lazily created Koin application built with its own koinApplication call. start
 * must run exactly once, before load or get. Those calls go through requireKoin, which throws
 * AmaliaInstallationException naming the attempted purpose.
 */
package nl.garnolin.mcdpg.amalia.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.KoinApplication
import org.koin.core.logger.Logger
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class AmaliaKoinContext private constructor() {

    /**
     * Set only by start and never reset here, so any second start throws.
     */
    var koinApplication: KoinApplication? = null
        private set

    /**
     * For example, load before start throws with the message "...must be started before: Load
     * modules".
     */
    fun requireKoin(purpose: String): Koin = when (
        val koin = koinApplication
            ?.koin
    ) {
        null -> throw AmaliaInstallationException(
            "AmaliaKoinContext has not been started. It must be started before: $purpose",
        )
        else -> koin
    }

    fun start(context: Context, logger: Logger) {
        if (koinApplication != null) {
            throw AmaliaInstallationException("AmaliaKoinWrapper has already been started")
        }
        koinApplication = org.koin.dsl.koinApplication {
            // The application context is stored instead of the passed context, so an Activity
            // given to start is not retained.
            with(context.applicationContext) { androidContext(this) }
            logger(logger)
        }
    }

    fun load(modules: List<Module>) {
        requireKoin("Load modules").loadModules(modules)
    }

    @OptIn(KoinInternalApi::class)
    inline fun <reified T : Any> get(qualifier: Qualifier? = null, noinline parameters: (() -> ParametersHolder)? = null): T {
        return requireKoin("Inject koin instances")
            .scopeRegistry
            .rootScope
            .get(T::class, qualifier, parameters)
    }

    companion object {
        @Volatile
        private var INSTANCE: AmaliaKoinContext? = null

        fun getInstance(): AmaliaKoinContext = when (val nullableInstance = INSTANCE) {
            null -> synchronized(this) { INSTANCE ?: AmaliaKoinContext().also { INSTANCE = it } }
            else -> nullableInstance
        }

        val instance: AmaliaKoinContext
            /**
             * The JvmName annotation lets Java callers write instance() instead of getInstance().
             */
            @JvmName("instance") get() = getInstance()
    }
}
