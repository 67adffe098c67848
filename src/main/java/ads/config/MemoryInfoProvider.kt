package ads.config

/**
 * The memory figures of the running VM, in bytes.
 */
interface MemoryInfoProvider {
    val maxMemory: Long
    val freeMemory: Long
    val totalMemory: Long
}
