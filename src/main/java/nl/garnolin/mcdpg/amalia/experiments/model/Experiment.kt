package nl.garnolin.mcdpg.amalia.experiments.model

/**
 * Model of a A/B test experiment setting.
 *
 * A user will typically be part of one/more experiments, each one having its own `key`
 * and assigned random a `group`. Depending on this group, one application behaviour is triggered
 * over another.
 */
internal data class Experiment(
    val key: ExperimentKey,
    val group: ExperimentGroup
)
