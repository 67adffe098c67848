/*
 * Holds the outcome of resolving a media intent: either a Playable on success, or the Throwable
 * that caused the failure.
 */
package nl.garnolin.mcdpg.amalia.player.modern.engine.mediaintent.model

import nl.garnolin.mcdpg.amalia.player.modern.engine.playable.Playable

sealed interface MediaIntentResolveResult {
    data class Success(val playable: Playable) : MediaIntentResolveResult
    data class Failure(val error: Throwable) : MediaIntentResolveResult
}
