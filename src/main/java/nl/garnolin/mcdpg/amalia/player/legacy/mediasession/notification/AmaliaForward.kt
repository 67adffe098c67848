/*
 * Singleton forward action whose command id is its simple class name.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification

internal object AmaliaForward : AmaliaCustomAction("Forward")
