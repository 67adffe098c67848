package nl.garnolin.mcdpg.amalia.player.common.properties

/**
 * Properties sent along with the player tracking events (brand, product, playback mode...).
 */
class McdpgTrackerProperties : AmaliaPlayerProperties() {
    companion object {
        /**
         * The store shared by the whole SDK.
         */
        val DEFAULT = McdpgTrackerProperties()
    }
}
