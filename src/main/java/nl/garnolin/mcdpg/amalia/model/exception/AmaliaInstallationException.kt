/*
 * Also an IllegalStateException with only a message and no error code.
 */
package nl.garnolin.mcdpg.amalia.model.exception

class AmaliaInstallationException(message: String) : IllegalStateException(message)
