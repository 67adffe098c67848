package ad.banner.viewmodel

import ads.xandr.model.VideoState

/**
 * Maps the playback flags to every state that applies now; several can apply at once, e.g.
 * interacted together with completed.
 */
private fun collectStates(
    playbackInProgress: Boolean,
    playbackInteractedWith: Boolean,
    playbackCompleted: Boolean,
    videoCollapsed: Boolean,
    videoFailedToPlay: Boolean
): Set<VideoState> = setOfNotNull(
    VideoState.playing.takeIf { playbackInProgress && videoCollapsed },
    VideoState.interacted.takeIf { playbackInteractedWith },
    VideoState.paused.takeIf { !playbackInProgress && videoCollapsed },
    VideoState.completed.takeIf { playbackCompleted },
    VideoState.initial.takeIf { !playbackCompleted && !videoCollapsed },
    VideoState.failed.takeIf { videoFailedToPlay }
)

/**
 * Returns true when showOn is not empty and none of its states apply to the given playback flags.
 */
fun hasNoMatchingEvents(
    showOn: List<VideoState>,
    playbackInProgress: Boolean,
    playbackInteractedWith: Boolean,
    playbackCompleted: Boolean,
    videoCollapsed: Boolean,
    videoFailedToPlay: Boolean
): Boolean {
    // An empty list never counts as mismatching.
    if (showOn.isEmpty()) return false
    val validEvents =
        showOn.intersect(
            collectStates(
                playbackInProgress,
                playbackInteractedWith,
                playbackCompleted,
                videoCollapsed,
                videoFailedToPlay
            )
        )
    // E.g. [completed] with playbackCompleted false, videoCollapsed true and playbackInProgress
    // false gives {paused}, so this returns true.
    return validEvents.isEmpty()
}
