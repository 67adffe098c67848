/*
 * Exception whose message names the missing publication id; the id is not kept as a property.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception

class AmaliaGamePublicationNotFoundException(id: String) : IllegalStateException("Game publication '$id' not found")
