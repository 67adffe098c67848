package ads.config.model

/**
 * Performance options of a slot: the available memory below which no ad is loaded, in the units
 * of ads.config.MemoryInfo (0: none).
 */
data class AdPerformanceConfig(
    val memoryThreshold: Int = defaultValue(),
) {
    companion object {
        fun defaultValue(): Int = 0
    }
}
