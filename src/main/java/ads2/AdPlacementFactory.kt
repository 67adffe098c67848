/*
 * Creates an in-read ad placement by handing the context, placement ID and settings straight to
 * the Teads SDK.
 */
package ads2

import android.content.Context
import tv.teads.sdk.AdPlacementSettings
import tv.teads.sdk.InReadAdPlacement
import tv.teads.sdk.TeadsSDK

object AdPlacementFactory {
    fun createInReadPlacement(context: Context, placementId: Int, placementSettings: AdPlacementSettings): InReadAdPlacement {
        return TeadsSDK.createInReadPlacement(context, placementId, placementSettings)
    }
}
