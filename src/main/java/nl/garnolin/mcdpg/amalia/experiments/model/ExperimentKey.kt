/*
 * Each experiment key lists the groups that a random assignment may pick from.
 */
package nl.garnolin.mcdpg.amalia.experiments.model

enum class ExperimentKey(val supportedGroups: Set<ExperimentGroup>) {
    VideoOverlayLargeThumbnails(setOf(ExperimentGroup.CONTROL, ExperimentGroup.A)),
    TestExperiment(setOf(ExperimentGroup.CONTROL, ExperimentGroup.A, ExperimentGroup.B)),
}
