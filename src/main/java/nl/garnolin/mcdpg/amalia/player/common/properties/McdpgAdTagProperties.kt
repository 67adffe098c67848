package nl.garnolin.mcdpg.amalia.player.common.properties

/**
 * Properties added to the players' ad tag requests (segments, user ids, playback mode...).
 */
class McdpgAdTagProperties : AmaliaPlayerProperties() {
    companion object {
        /**
         * The store shared by the whole SDK.
         */
        val DEFAULT = McdpgAdTagProperties()
    }
}
