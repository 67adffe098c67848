/*
 * Signals a missing game; the message quotes the requested ID.
 */
package nl.garnolin.mcdpg.amalia.game.data.domain.model.exception

class AmaliaGameNotFoundException(id: String) : Exception("Game '$id' not found")
