/*
 * Builds a new VideoView for the given Context on every call.
 */
package app.factory

import android.content.Context
import android.widget.VideoView

internal object VideoViewFactory {
    fun createVideoView(context: Context): VideoView {
        return VideoView(context)
    }
}
