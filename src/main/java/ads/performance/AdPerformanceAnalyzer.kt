package ads.performance

import ads.banner.AdResponseListener
import ads.config.MemoryInfo
import ads.config.model.AdPerformanceConfig
import be.pellatix.advertising.banner.base.AdEvent2

/**
 * Loads an ad only while the VM has more memory available than the slot's threshold; otherwise
 * reports LowMemoryDetected. A threshold of 0 or less always loads.
 */
class AdPerformanceAnalyzer(
    private val config: AdPerformanceConfig,
    private val memoryInfoProvider: () -> MemoryInfo = { MemoryInfo() },
) {
    fun analyze(listener: AdResponseListener, onEnoughMemory: () -> Unit) {
        val threshold = config.memoryThreshold
        if (threshold > 0) {
            val memoryInfo = memoryInfoProvider()
            if (memoryInfo.availableMemory < threshold) {
                listener.onAdResponse(AdEvent2.AdError2.LowMemoryDetected(memoryInfo.toString()))
                return
            }
        }
        onEnoughMemory()
    }

    companion object Factory {
        operator fun invoke(config: AdPerformanceConfig): AdPerformanceAnalyzer = AdPerformanceAnalyzer(config)
    }
}
