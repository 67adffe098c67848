/*
 * Wraps SourceResolverLegacy and offers a callback form and a suspend form of resolving an
 * AmaliaMediaSource into an AmaliaResult.
 */
package nl.garnolin.mcdpg.amalia.player.compat.sourceresolver

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.preparer.SourceResolverLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class SourceResolver(private val sourceResolverLegacy: SourceResolverLegacy) {

    /**
     * onResolved is handed over unchanged, so the legacy resolver decides when and on which thread
     * it runs.
     */
    fun resolve(source: AmaliaMediaSource, onResolved: (result: AmaliaResult<AmaliaMediaSource>) -> Unit) {
        sourceResolverLegacy.resolve(source, onResolved)
    }

    suspend fun resolveSuspend(source: AmaliaMediaSource): AmaliaResult<AmaliaMediaSource> = sourceResolverLegacy.resolveSuspend(source)
}
