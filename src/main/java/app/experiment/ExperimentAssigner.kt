/*
 * Contract for resolving which Variant a given Experiment runs.
 */
package app.experiment

interface ExperimentAssigner {
    fun assign(experiment: Experiment): Variant
}
