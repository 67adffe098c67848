/*
 * Writes overlay ad targeting values into shared ad tag properties. Init adds the segment values
 * and a user map. Binding a source tags that player with the native overlay playback mode. A play
 * counter starts at zero, is published on init, and is published again each time a first frame is
 * shown; onCleared removes it.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.data

import kotlin.properties.Delegates

import nl.garnolin.mcdpg.amalia.player.common.properties.McdpgAdTagProperties

/**
 * Helper class to manage ad properties.
 */
class AmaliaVideoOverlayAdPropertiesProvider(
    private val adTagProperties: McdpgAdTagProperties,
    private val adProperties: MCDPGAmaliaVideoOverlayAdProperties,
) {
    /**
     * Every assignment pushes the new count into the ad tag properties, so increments need no
     * separate put.
     */
    private var subsequentPlayCount: Int by Delegates.observable(0) { _, _, newValue ->
        adTagProperties.put(KEY_SUBSEQUENT_PLAY, newValue)
    }

    @Suppress("UnusedPrivateMember")
    private fun toUserMap(properties: MCDPGAmaliaVideoOverlayAdProperties): Map<String, String> {
        // Only non-null ids are included; if both are null the map is empty and onInit leaves out
        // the user key.
        return buildMap {
            properties.advertisingId?.let { put(KEY_ADVERTISING_ID, it) }
            properties.dmpId?.let { put(KEY_DMP_ID, it) }
        }
    }

    fun onInit() {
        adProperties.cxsenseSeg?.let { adTagProperties.put(KEY_CXSENSE_SEG, it) }
        adProperties.cxsenseSegM?.let { adTagProperties.put(KEY_CXSENSE_SEG_M, it) }

        val userMap = toUserMap(adProperties)
        if (userMap.isNotEmpty()) {
            adTagProperties.put(KEY_USER, userMap)
        }
        // provide initial value
        adTagProperties.put(KEY_SUBSEQUENT_PLAY, subsequentPlayCount)
    }

    fun onCleared() {
        adTagProperties.remove(KEY_SUBSEQUENT_PLAY)
    }

    fun onSourceBound(playerKey: String) {
        adTagProperties.putForPlayer(
            playerKey = playerKey,
            key = KEY_PLAYER_PLAYBACK_MODE,
            value = VALUE_NATIVE_OVERLAY,
        )
    }

    fun onVideoFirstFrameDisplayed() {
        subsequentPlayCount += 1
    }

    companion object {
        private const val KEY_CXSENSE_SEG = "cxsenseSeg"
        private const val KEY_CXSENSE_SEG_M = "cxsenseSegM"
        private const val KEY_PLAYER_PLAYBACK_MODE = "playerPlaybackMode"
        private const val KEY_USER = "user"
        private const val KEY_ADVERTISING_ID = "advertisingId"
        private const val KEY_DMP_ID = "dmpId"
        private const val KEY_SUBSEQUENT_PLAY = "subsequentPlay"

        private const val VALUE_NATIVE_OVERLAY = "native-overlay"
    }
}
