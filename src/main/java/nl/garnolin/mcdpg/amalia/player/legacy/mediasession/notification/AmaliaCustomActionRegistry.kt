/*
 * Holds the fixed set of all four custom actions, with the speed toggle at 1x.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification

internal class AmaliaCustomActionRegistry() {
    val actions: Set<AmaliaCustomAction> = setOf(
        AmaliaDismiss,
        AmaliaRewind,
        AmaliaForward,
        AmaliaTogglePlaybackSpeed(1f)
    )
}
