/*
 * Registers FeedbackRequestStateDataStore in the given Koin module as a factory, so each lookup
 * gets a new instance with its one dependency resolved.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestStateDataStore
import org.koin.core.module.Module

object DatastoreModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.factory { FeedbackRequestStateDataStore(get()) }
    }
}
