package nl.garnolin.mcdpg.amalia.destination.video.ui.ads

import kotlin.properties.Delegates
import nl.garnolin.mcdpg.amalia.player.common.properties.McdpgAdTagProperties

/**
 * A provider class that writes the ad properties into the ad tag properties.
 *
 * It counts the video first frame displays
 * to update the subsequent play count.
 *
 * @property adTagProperties The McdpgAdTagProperties object containing ad tag properties.
 * @property adProperties The MCDPGVideoDestinationAdProperties object containing ad properties.
 */
class VideoDestinationOverlayAdPropertiesProvider(
    private val adTagProperties: McdpgAdTagProperties,
    private val adProperties: MCDPGVideoDestinationAdProperties
) {

    /**
     * Tracks the number of subsequent plays.
     *
     * This property is observed for changes and automatically updates
     * the 'subsequentPlay' ad tag property when modified.
     */
    private var subsequentPlayCount: Int by Delegates.observable(0) { _, _, newValue ->
        adTagProperties.put(KEY_SUBSEQUENT_PLAY, newValue)
    }

    private fun MCDPGVideoDestinationAdProperties.toUserMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        advertisingId?.let { map.put(KEY_ADVERTISING_ID, it) }
        dmpId?.let { map.put(KEY_DMP_ID, it) }
        return map.toMap()
    }

    /**
     * Called when the provider is cleared.
     *
     * This function removes the playback mode and subsequent play count ad tag properties.
     */
    fun onCleared() {
        // The Cxense and user entries are left in place.
        with(adTagProperties) {
            remove(KEY_PLAYER_PLAYBACK_MODE)
            remove(KEY_SUBSEQUENT_PLAY)
        }
    }

    fun onInit() {
        with(adTagProperties) {
            adProperties.cxsenseSeg?.let { put(KEY_CXSENSE_SEG, it) }
            adProperties.cxsenseSegM?.let { put(KEY_CXSENSE_SEG_M, it) }
            // The user entry is put only when the advertising ID or DMP ID is present; an empty
            // map is never written.
            adProperties.toUserMap().takeIf { it.isNotEmpty() }?.let { put(KEY_USER, it) }
            put(KEY_PLAYER_PLAYBACK_MODE, VALUE_DESTINATION_OVERLAY)
            // Written explicitly because the observable delegate fires only on assignment, not for
            // its initial 0.
            put(KEY_SUBSEQUENT_PLAY, subsequentPlayCount)
        }
    }

    /**
     * Each first frame increments the count, and the observable delegate immediately writes the
     * new value to the ad tag properties, so later ad requests see how many plays came before.
     */
    fun onVideoFirstFrameDisplayed() {
        subsequentPlayCount++
    }

    companion object {
        private const val KEY_PLAYER_PLAYBACK_MODE = "playerPlaybackMode"
        private const val KEY_SUBSEQUENT_PLAY = "subsequentPlay"
        private const val KEY_CXSENSE_SEG = "cxsenseSeg"
        private const val KEY_CXSENSE_SEG_M = "cxsenseSegM"
        private const val KEY_USER = "user"
        private const val KEY_ADVERTISING_ID = "advertisingId"
        private const val KEY_DMP_ID = "dmpId"
        private const val VALUE_DESTINATION_OVERLAY = "destination-overlay"
    }
}
