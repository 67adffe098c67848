/*
 * Wraps a URN string so that equality and hashing compare that string.
 */
package nl.garnolin.mcdpg.amalia.push.provider.data

data class MCDPGTagUrn(val urn: String)
