/*
 * Registers the details view-state converter as a Koin factory, so each injection builds a new
 * converter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.module.Module

internal object ViewStateConverterModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.factory(definition = DetailsViewStateConverterFactory())
    }
}
