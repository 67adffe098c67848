/*
 * Builds this module's Koin definitions and gathers them into one list. The module object is
 * looked up in the registry once and reused, while its settings are read from it on each request.
 * Both task factories take the dispatchers bound by qualifier further down, so all three
 * definition groups must be loaded together.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.CancelableActionsQueue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaUtilKotlinModule> {
        // Fails with an error the first time it is resolved if the registry has no entry for this
        // class; the cast then expects the entry to have this type.
        val module = get<AmaliaModuleRegistry>()
            .get(AmaliaUtilKotlinModule::class)
            ?: error("No module registered for ${AmaliaUtilKotlinModule::class}")
        module as AmaliaUtilKotlinModule
    }
    // Because this is a factory, each request reads the settings property again instead of keeping
    // one copy.
    factory<AmaliaUtilKotlinSettings> { get<AmaliaUtilKotlinModule>().settings }
}

private val miscModule = module {
    factory<CancelableActionsQueue.Factory> {
        CancelableActionsQueue.Factory(
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
        )
    }

    factory<AmaliaDelayedLoopableTask.Factory> {
        AmaliaDelayedLoopableTask.Factory(
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
    }
}

private val dispatchersModule = module {
    single<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher) { Dispatchers.Main }
    single<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher) { Dispatchers.IO }
}

val utilKotlinModules = listOf(amaliaModule, miscModule, dispatchersModule)
