/*
 * Maps stored experiment entities to the Experiment model, and builds a new entity whose group is
 * drawn at random from the key's supported groups.
 */
package nl.garnolin.mcdpg.amalia.experiments.mapper

import nl.garnolin.mcdpg.amalia.experiments.db.ExperimentEntity
import nl.garnolin.mcdpg.amalia.experiments.model.Experiment
import nl.garnolin.mcdpg.amalia.experiments.model.ExperimentKey

/** Returns the [Experiment] for the specified [ExperimentEntity]. */
internal class ExperimentMapper {
    fun toExperiment(entity: ExperimentEntity) =
        Experiment(
            key = entity.key,
            group = entity.group,
        )

    /**
     * random() picks uniformly from the set and throws if supportedGroups is empty.
     */
    fun toRandomExperiment(key: ExperimentKey) =
        ExperimentEntity(
            key = key,
            group =
                key.supportedGroups.random(),
        )
}
