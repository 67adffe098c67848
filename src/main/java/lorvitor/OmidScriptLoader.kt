package lorvitor

import android.content.Context
import java.io.IOException

/**
 * Reads the Open Measurement service script that is injected into every HTML ad, once, from the
 * app's assets. Without the asset the ads load without it.
 */
object OmidScriptLoader {
    private const val OMID_ASSET = "omsdk/omsdk-v1.js"

    @Volatile
    private var omidJs: String? = null

    fun getOmidJs(context: Context): String =
        omidJs ?: try {
            context.assets.open(OMID_ASSET).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            ""
        }.also { omidJs = it }
}
