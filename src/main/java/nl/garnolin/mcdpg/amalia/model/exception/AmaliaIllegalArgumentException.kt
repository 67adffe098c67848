/*
 * IllegalArgumentException subtype with only a message; not an AmaliaException.
 */
package nl.garnolin.mcdpg.amalia.model.exception

class AmaliaIllegalArgumentException(message: String) : IllegalArgumentException(message)
