/*
 * Registers the games destination's view model definitions on a Koin module that is passed in,
 * rather than declaring a module of its own.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object ViewModelModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.viewModel(definition = HomeViewModelDefinition)
        module.viewModel(definition = DetailsViewModelDefinition)
        module.viewModel(definition = BundleViewModelDefinition)
        // This definition is a class, so it is instantiated here, whereas the bundle definition is
        // an object passed as is.
        module.viewModel(definition = GamePlayerHostViewModelDefinition())
    }
}
