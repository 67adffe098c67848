/*
 * Pairs a one-time key with whether it was already shown.
 */
package nl.garnolin.mcdpg.amalia.one.time.model

data class OneTimeFlag(
    val key: OneTimeKey,
    val shown: Boolean,
)
