package ads.config.model

/**
 * Which kinds of demand a slot accepts.
 */
data class AdType(
    val allowBannerDemand: Boolean = true,
    val allowNativeDemand: Boolean = false,
    val allowVideoDemand: Boolean = false,
)
