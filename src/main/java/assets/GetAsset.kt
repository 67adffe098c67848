/*
 * Moves asset loading onto the IO dispatcher so callers suspend instead of blocking. The first two
 * methods read fixed file names for a given asset version. The third returns the ad loader state.
 */
package assets

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object GetAsset {

  suspend fun getHTMLPlayer(assetVersion: String, context: Context): String =
    withContext(Dispatchers.IO) { AssetLoader.loadAsset(context, assetVersion, "adplayer.min.html") }

  suspend fun getJsAdCore(assetVersion: String, context: Context): String =
    withContext(Dispatchers.IO) { AssetLoader.loadAsset(context, assetVersion, "adcore.min.js") }

    /**
     * forceOverride defaults to false and is passed unchanged to AssetLoader.getAdLoader.
     */
    suspend fun getAdLoaderWithVersion(context: Context, forceOverride: Boolean = false): AssetState =
        withContext(Dispatchers.IO) {
            AssetLoader.getAdLoader(context, forceOverride)
        }
}
