/*
 * Deletes stored game progress rows whose update timestamp falls before a cutoff. By default the
 * cutoff uses the configured cache age.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.progress.GameProgressStateDao
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class AmaliaClearGameStateUsecase(
    settings: AmaliaDestinationGamesDataSettings,
    private val dao: GameProgressStateDao,
) {

    private val defaultDuration = settings.progressStateCacheAgeInMillis
        .toDuration(DurationUnit.MILLISECONDS)

    suspend fun clearOlderThan(duration: Duration = defaultDuration) {
        // The cutoff is now minus the age; for example, at 10000 ms with a 3000 ms age, 7000 is
        // passed to the DAO.
        val expiryTimestamp = System.currentTimeMillis() - duration.inWholeMilliseconds
        dao.deleteWhereTimestampUpdatedOlderThan(expiryTimestamp)
    }
}
