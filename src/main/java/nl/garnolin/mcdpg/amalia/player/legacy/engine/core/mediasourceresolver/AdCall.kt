/*
 * Declares a contract for turning a media source into a flow of sources of the same type.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource

interface AdCall<MediaSourceType : AmaliaMediaSource> {
    /**
     * Implementations also receive the current version string alongside the source.
     */
    fun execute(
        currentAmaliaVersion: String,
        source: MediaSourceType
    ): Flow<MediaSourceType>
}
