/*
 * Loads every stored experiment entity from the DAO and maps each one to an Experiment, so keys
 * with no stored row are absent from the result.
 */
package nl.garnolin.mcdpg.amalia.experiments.usecase

import nl.garnolin.mcdpg.amalia.experiments.db.ExperimentDao
import nl.garnolin.mcdpg.amalia.experiments.mapper.ExperimentMapper
import nl.garnolin.mcdpg.amalia.experiments.model.Experiment

internal class GetExperimentsUseCase(
    private val experimentDao: ExperimentDao,
    private val experimentMapper: ExperimentMapper,
) {
    /** Returns all the [Experiment]s persisted. */
    suspend operator fun invoke() = experimentDao.getAll().map(experimentMapper::toExperiment)
}
