/*
 * Stores one-time items as boolean preferences in the cache store, keyed by each OneTimeKey's
 * name. The read flows emit again after every edit, and a missing entry counts as not shown.
 */
package nl.garnolin.mcdpg.amalia.one.time.usecase

import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.one.time.model.OneTimeFlag
import nl.garnolin.mcdpg.amalia.one.time.model.OneTimeKey
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore

class OneTimeUseCase(private val cacheDataStore: AmaliaCacheDataStore) {

    /**
     * Emits true while the stored flag is false or absent.
     */
    fun canShow(key: OneTimeKey) = cacheDataStore
        .data
        .map { preferences ->
            !(preferences[booleanPreferencesKey(key.name)] ?: false)
        }

    /**
     * Covers every constant in declaration order, and absent entries report shown as false.
     */
    fun getFlags(): Flow<List<OneTimeFlag>> = cacheDataStore
        .data
        .map { preferences ->
            OneTimeKey.values().map { key ->
                OneTimeFlag(
                    key = key,
                    shown = preferences[booleanPreferencesKey(key.name)] ?: false,
                )
            }
        }

    suspend fun setShown(key: OneTimeKey) {
        cacheDataStore.edit { preferences ->
            preferences[booleanPreferencesKey(key.name)] = true
        }
    }

    /**
     * Unlike setShown, this can write false, which makes canShow emit true again.
     */
    suspend fun update(key: OneTimeKey, value: Boolean) {
        cacheDataStore.edit { preferences ->
            preferences[booleanPreferencesKey(key.name)] = value
        }
    }
}
