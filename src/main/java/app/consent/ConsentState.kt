/*
 * Immutable consent snapshot; social media consent defaults to allowed.
 */
package app.consent

data class ConsentState(val hasSocialMediaConsent: Boolean = true)
