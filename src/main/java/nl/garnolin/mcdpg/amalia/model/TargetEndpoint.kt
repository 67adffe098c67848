/*
 * Serializable enum with exactly two endpoint targets, Video and Game.
 */
package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

@Serializable
enum class TargetEndpoint {
	Video,
	Game
}
