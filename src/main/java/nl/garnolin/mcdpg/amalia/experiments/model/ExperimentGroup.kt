package nl.garnolin.mcdpg.amalia.experiments.model

/** Experiment group assigned to a user. There is always one `control` default experiment. */
enum class ExperimentGroup {
    /**
     * Every declared ExperimentKey lists CONTROL among its supported groups.
     */
    CONTROL,
    A,
    B,
}
