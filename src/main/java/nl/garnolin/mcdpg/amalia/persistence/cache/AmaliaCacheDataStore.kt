/*
 * Gives access to one preferences DataStore named MCDPGAmaliaPreferencesDataStore through the
 * supplied context. Callers use suspending edits and a Flow of the stored preferences.
 */
package nl.garnolin.mcdpg.amalia.persistence.cache

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore

import kotlinx.coroutines.flow.Flow

/**
 * dataStore utility class for caching data (Amalia specific)
 */
class AmaliaCacheDataStore(private val applicationContext: Context) {

    /**
     * The delegate creates the DataStore lazily on first access through applicationContext.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "MCDPGAmaliaPreferencesDataStore")

    suspend fun edit(block: suspend (MutablePreferences) -> Unit): Preferences {
        // edit applies block as one read-modify-write transaction and returns the preferences as
        // saved.
        return applicationContext.dataStore.edit(block)
    }

    val data: Flow<Preferences> = applicationContext.dataStore.data
}
