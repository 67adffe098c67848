// Stand-in for tv.teads.sdk.VideoPlaybackListener of the Teads SDK (library not served).
package tv.teads.sdk

interface VideoPlaybackListener {
    fun onVideoPlay() {}
    fun onVideoPause() {}
    fun onVideoComplete() {}
}
