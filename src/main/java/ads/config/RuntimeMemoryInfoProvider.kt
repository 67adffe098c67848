/*
 * Reads the runtime's max, free and total memory once, when the object is created.
 */
package ads.config

class RuntimeMemoryInfoProvider : MemoryInfoProvider {
    private val runtime: Runtime = Runtime.getRuntime()
    override val maxMemory: Long = runtime.maxMemory()
    override val freeMemory: Long = runtime.freeMemory()
    override val totalMemory: Long = runtime.totalMemory()
}
