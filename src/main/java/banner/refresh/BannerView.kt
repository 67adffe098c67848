package banner.refresh

import android.graphics.drawable.Drawable
import app.drawable.DrawableCallback

/**
 * Facilitates the display of ads within a host.
 */
internal interface BannerView : DrawableCallback {
    /**
     * Defines the working [Drawable] to be manipulated by a [RefreshStrategy].
     */
    val drawable: Drawable
}
