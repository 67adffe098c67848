/*
 * Names six playback states a video can be in.
 */
package ads.xandr.model

enum class VideoState {
    playing,
    interacted,
    paused,
    completed,
    initial,
    failed
}
