/*
 * Callback that receives a resolved media source and can be written as a lambda.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.resolve

import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource

fun interface SourceResolverCallback {
    fun onSourceResolved(source: AmaliaMediaSource)
}
