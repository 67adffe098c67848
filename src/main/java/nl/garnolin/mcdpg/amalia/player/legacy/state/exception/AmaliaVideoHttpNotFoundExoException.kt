/*
 * Reports the name AmaliaVideoHttpNotFoundExoException and code -3007 instead of the base
 * defaults.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.state.exception

import androidx.media3.common.PlaybackException

public class AmaliaVideoHttpNotFoundExoException(
    playbackException: PlaybackException,
) : AmaliaVideoExoException(
    playbackException = playbackException,
    tag = "AmaliaVideoHttpNotFoundExoException",
    errorId = -3007,
)
