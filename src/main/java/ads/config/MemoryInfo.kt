/*
 * Takes one memory snapshot from a provider at construction and converts bytes to megabytes. Only
 * the available amount is exposed as a property, while toString prints all five figures. Because
 * the values are fixed in init, a new instance is needed for a fresh reading.
 */
package ads.config

data class MemoryInfo(private val provider: MemoryInfoProvider = RuntimeMemoryInfoProvider()) {

    private val maxMemoryMb: Long
    private val freeMemoryMb: Long
    private val totalMemoryMb: Long
    private val usedMemoryMb: Long
    private val availableMemoryMb: Long

    val availableMemory: Long
        get() = availableMemoryMb

    init {
        // Integer division rounds each figure down on its own, so 1572864 bytes becomes 1 and not
        // 1.5.
        val divisor: Long = 1024L * 1024L
        maxMemoryMb = provider.maxMemory / divisor
        freeMemoryMb = provider.freeMemory / divisor
        totalMemoryMb = provider.totalMemory / divisor

        // Uses the already rounded figures, so the result can differ by one from converting the
        // byte difference directly.
        usedMemoryMb = totalMemoryMb - freeMemoryMb
        // Available = max - (total - free); e.g. max 536870912, total 268435456, free 67108864 give 512 -
        // (256 - 64) = 320.
        availableMemoryMb = maxMemoryMb - usedMemoryMb
    }

    override fun toString() = """
               Max Memory = $maxMemoryMb
               Free Memory = $freeMemoryMb
               Total Memory = $totalMemoryMb
               Used Memory = $usedMemoryMb
               Available Memory = $availableMemoryMb
            """.trimIndent()
}
