/*
 * Stores a fallback config as a CONFIG_FALLBACK file in the app cache directory and reads the
 * required version for an SDK key out of its JSON.
 */
package app.config

import android.content.Context
import com.pritefen.MainApplication
import java.io.File
import org.json.JSONObject

class ConfigFallbackStore(private val context: Context? = MainApplication.current.applicationContext) {

    fun readFallbackConfig(): String {
        return File(context?.cacheDir, "CONFIG_FALLBACK").readText()
    }

    fun writeFallbackConfig(config: String) {
        return File(context?.cacheDir, "CONFIG_FALLBACK").writeText(config)
    }

    fun getRequiredVersion(minSDk: String = "23"): String {
        // Throws when the file or any nested key is missing.
        return JSONObject(readFallbackConfig())
            .getJSONObject("version")
            .getJSONObject("android")
            .getJSONObject(minSDk)
            .getString("required")
    }
}
