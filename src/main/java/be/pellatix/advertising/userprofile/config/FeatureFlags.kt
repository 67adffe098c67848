/*
 * Each flag is true only when the init config exists and its matching section is non-null.
 */
package be.pellatix.advertising.userprofile.config

data class FeatureFlags(
    val cxenseEnabled: Boolean,
    val inHouseDataEnabled: Boolean
) {
    companion object Factory {
        fun create(initConfig: InitConfig?) = FeatureFlags(
            initConfig?.cxense != null,
            initConfig?.inHouseData != null,
        )
    }
}
