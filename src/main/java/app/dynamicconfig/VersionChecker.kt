/*
 * Decides whether a mandatory update is needed by comparing the required version from the fallback
 * store with the installed one, part by part, and turns any exception into false.
 */
package app.dynamicconfig

import app.config.ConfigFallbackStore

class VersionChecker(
    private val configFallbackStorage: ConfigFallbackStore = ConfigFallbackStore()
) {
    // Check if mandatory update is required
     fun isUpdateRequired(currentVersion: String = "8.49.1"): Boolean {
       return try {
           val requiredVersion = configFallbackStorage.getRequiredVersion()
           isRequiredVersionNewer(requiredVersion, currentVersion)
       }
       catch (e: Exception){
           e.printStackTrace()
           false
       }
    }

    @Throws(NumberFormatException::class)
    fun isRequiredVersionNewer(requiredVersion : String, currentVersion : String) : Boolean {
        val requiredParts = requiredVersion.split('.')
        val installedParts = currentVersion.split('.')
        // Missing parts count as zero, so 1.2 against 1.2.0 never differs and the loop ends
        // returning false.
        for (i in 0 until requiredParts.size.coerceAtLeast(installedParts.size)) {
            val required = if (i < requiredParts.size) requiredParts[i].toInt() else 0
            val installed = if (i < installedParts.size) installedParts[i].toInt() else 0
            // The first unequal part decides: required 8.50 against installed 8.49.1 returns true
            // at index 1.
            if (required > installed) return true
            if (required < installed) return false
        }
        return false
    }

}
