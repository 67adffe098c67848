/*
 * NoSuchElementException subtype carrying a message, without an error code or map.
 */
package nl.garnolin.mcdpg.amalia.model.exception

import java.util.NoSuchElementException

class AmaliaNoSuchElementException(message: String) : NoSuchElementException(message)
