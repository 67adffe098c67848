/*
 * Keeps the base name AmaliaVideoExoException and the default code -3000.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.state.exception

import androidx.media3.common.PlaybackException

public class AmaliaVideoGenericExoException(
    playbackException: PlaybackException,
) : AmaliaVideoExoException(playbackException)
