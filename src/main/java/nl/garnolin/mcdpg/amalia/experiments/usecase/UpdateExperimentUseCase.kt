/*
 * Writes a chosen group for a key straight to the DAO, replacing any earlier random assignment.
 */
package nl.garnolin.mcdpg.amalia.experiments.usecase

import nl.garnolin.mcdpg.amalia.experiments.db.ExperimentDao
import nl.garnolin.mcdpg.amalia.experiments.db.ExperimentEntity
import nl.garnolin.mcdpg.amalia.experiments.model.ExperimentGroup
import nl.garnolin.mcdpg.amalia.experiments.model.ExperimentKey

/** Updates the group for an experiment. */
internal class UpdateExperimentUseCase(
    private val experimentDao: ExperimentDao,
) {
    suspend operator fun invoke(key: ExperimentKey, group: ExperimentGroup) {
        // Upsert also creates the row if none exists, so later lookups return this group rather
        // than drawing a random one.
        experimentDao.upsert(ExperimentEntity(key, group))
    }
}
