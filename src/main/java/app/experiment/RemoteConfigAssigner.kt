/*
 * Reads the experiment's remote config string and maps it to a Variant by name.
 */
package app.experiment

import app.remoteconfig.RemoteConfigUtils

object RemoteConfigAssigner : ExperimentAssigner {
    override fun assign(experiment: Experiment): Variant = try {
        Variant.valueOf(
            RemoteConfigUtils.getStringOrDefault(
                experiment.firebaseRemoteConfigKey,
                ""
            )
        )
    } catch (_: IllegalArgumentException) {
        Variant.BASELINE
    }
}
