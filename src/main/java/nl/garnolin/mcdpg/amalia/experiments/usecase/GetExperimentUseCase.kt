package nl.garnolin.mcdpg.amalia.experiments.usecase

import nl.garnolin.mcdpg.amalia.experiments.db.ExperimentDao
import nl.garnolin.mcdpg.amalia.experiments.db.ExperimentEntity
import nl.garnolin.mcdpg.amalia.experiments.mapper.ExperimentMapper
import nl.garnolin.mcdpg.amalia.experiments.model.Experiment
import nl.garnolin.mcdpg.amalia.experiments.model.ExperimentKey

internal class GetExperimentUseCase(
    private val experimentDao: ExperimentDao,
    private val experimentMapper: ExperimentMapper,
) {
    /**
     * Returns the [Experiment] for an [ExperimentKey], assigning a random group when none exists yet.
     *
     * NOTE: persists the assigned group in the db to keep it consistent.
     */
    suspend operator fun invoke(key: ExperimentKey): Experiment {
        // A stored group wins, so a user keeps the same group across calls; only a missing row
        // gets a random draw.
        val experiment = experimentDao.getByKey(key) ?: createExperiment(key)
        return experimentMapper.toExperiment(experiment)
    }

    private suspend fun createExperiment(key: ExperimentKey): ExperimentEntity {
        val experimentEntity = experimentMapper.toRandomExperiment(key)
        // Persisting before returning makes later calls read this group instead of drawing again.
        experimentDao.upsert(experimentEntity)
        return experimentEntity
    }
}
