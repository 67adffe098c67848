/*
 * Leaves the persistence settings builder unchanged, so the module keeps its defaults.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceSettings

internal object PersistenceConfigurer : (AmaliaPersistenceSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaPersistenceSettings.Builder) {}
}
