/*
 * Declares two read-only properties that implementers supply: an adFree flag and a tcf string.
 */
package nl.garnolin.mcdpg.amalia.video.data

interface MCDPGVideoPrivacyHandler {
    val adFree: Boolean
    val tcf: String
}
