/*
 * Experiment arms that remote config values must name exactly; BASELINE serves as the fallback
 * arm.
 */
package app.experiment

enum class Variant {
    BASELINE,
    A,
    B,
    C;
}
