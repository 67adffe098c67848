/*
 * Suspending contract that returns configuration content as one string.
 */
package app.dynamicconfig

interface ConfigLoader {
    suspend fun loadConfig(): String
}
