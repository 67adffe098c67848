/*
 * Signals a missing game genre; the message quotes the requested ID.
 */
package nl.garnolin.mcdpg.amalia.game.data.domain.model.exception

class AmaliaGenreNotFoundException(id: String) : Exception("Game genre '$id' not found")
