package nl.garnolin.mcdpg.amalia.experiments.di

import nl.garnolin.mcdpg.amalia.experiments.AmaliaExperimentsModule
import nl.garnolin.mcdpg.amalia.experiments.AmaliaExperimentsSettings
import nl.garnolin.mcdpg.amalia.experiments.db.ExperimentDao
import nl.garnolin.mcdpg.amalia.experiments.db.ExperimentsDatabase
import nl.garnolin.mcdpg.amalia.experiments.mapper.ExperimentMapper
import nl.garnolin.mcdpg.amalia.experiments.usecase.GetExperimentUseCase
import nl.garnolin.mcdpg.amalia.experiments.usecase.GetExperimentsUseCase
import nl.garnolin.mcdpg.amalia.experiments.usecase.UpdateExperimentUseCase
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaExperimentsModule> {
        get<AmaliaModuleRegistry>().get(AmaliaExperimentsModule::class)
            ?: error("No module registered for ${AmaliaExperimentsModule::class}")
    }
    factory<AmaliaExperimentsSettings> { get<AmaliaExperimentsModule>().settings }
}

/**
 * The experiments database (one per process) and the use cases reading and changing the groups.
 */
private val experimentModule = module {
    single<ExperimentsDatabase> { ExperimentsDatabase.create(androidContext()) }
    factory<ExperimentDao> { get<ExperimentsDatabase>().dao() }
    factory { ExperimentMapper() }
    factory { GetExperimentUseCase(get(), get()) }
    factory { GetExperimentsUseCase(get(), get()) }
    factory { UpdateExperimentUseCase(get()) }
}

val experimentModules: List<Module> = listOf(amaliaModule, experimentModule)
