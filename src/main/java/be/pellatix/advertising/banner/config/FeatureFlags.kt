/*
 * Derives one on/off flag per ad technology from which sections an init config carries.
 */
package be.pellatix.advertising.banner.config

data class FeatureFlags(
    val dfpEnabled: Boolean,
    val xandrEnabled: Boolean,
    val teadsEnabled: Boolean,
    val criteoEnabled: Boolean,
    val lorviTorEnabled: Boolean
) {
    companion object {
        /**
         * A null config turns every flag off; otherwise each flag is true exactly when its section
         * is non-null, with lorviTorEnabled following the omsdk section.
         */
        fun fromInitConfig(config: InitConfig?): FeatureFlags {
            return FeatureFlags(
                dfpEnabled = config?.dfp != null,
                xandrEnabled = config?.xandr != null,
                teadsEnabled = config?.teads != null,
                criteoEnabled = config?.criteo != null,
                lorviTorEnabled = config?.omsdk != null,
            )
        }
    }
}
