package nl.garnolin.mcdpg.amalia.assets

import android.content.Context
import android.net.Uri
import androidx.annotation.DrawableRes

/**
 * Helper for referring to drawable resources by an android.resource uri instead of via regular resource lookup.
 */
class AmaliaResourceProvider(private val context: Context) {

    private val baseUriString: String
        get() = RESOURCE_BASE_URI.replace("{packageName}", context.packageName)

    /**
     * Returns an uri to a drawable using [resourceId]
     */
    fun getDrawableUri(@DrawableRes resourceId: Int): Uri {
        return Uri.parse("$baseUriString${context.resources.getResourceEntryName(resourceId)}")
    }
    companion object {
        private const val RESOURCE_BASE_URI = "android.resource://{packageName}/drawable/"
    }
}
