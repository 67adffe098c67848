/*
 * Reads a string found under a key path, else the given default.
 */
package app.dynamicconfig

interface ConfigSource {
    fun getString(keys: Array<String>, default: String): String
}
