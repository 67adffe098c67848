package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player

import java.util.HashMap

import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource

/**
 * Maintains a pool of [PlayerManagerLegacy] instances and provides control over the collective.
 *
 * @param playerManagerFactory Factory used to create new instances of [PlayerManagerLegacy] when
 * a provided key hasn't been seen. Creation of the [PlayerManagerLegacy] instance should be
 * cheap (expensive work in `onCreate` callback of [PlayerManagerLegacy]).
 */
class PlayerManagerPoolLegacy(private val playerManagerFactory: PlayerManagerLegacy.Factory) {

    /**
     * Holds at most one manager per key. HashMap iteration order is unspecified.
     */
    private val playerManagers = HashMap<String, PlayerManagerLegacy>()

    /**
     * Get a list of all [PlayerManagerLegacy] instances in the pool.
     *
     * @return list of player managers
     */
    private fun getAllPlayerManagers(): List<PlayerManagerLegacy> {
        // Returns a copy, because release() calls back into onPlayerManagerReleaseInvoked. That
        // removes entries from the map, which would break iteration over the live values.
        return playerManagers.values.toList()
    }

    /**
     * Get the [PlayerManagerLegacy] instance based on the provided key. Creates a new instance
     * if an instance based on the key isn't known yet.
     *
     * @param key the key of the [PlayerManagerLegacy] instance you want to get or create
     * @param type the type of the [PlayerManagerLegacy] instance you want to get or create
     * @param onCreate a callback used to initialize a new [PlayerManagerLegacy] instance
     * @return a new or existing [PlayerManagerLegacy] instance
     */
    fun getNewOrExistingPlayer(
        key: String,
        type: PlayerManagerType,
        onCreate: (suspend (PlayerManagerLegacy) -> Boolean)? = null
    ): PlayerManagerLegacy =
        (playerManagers[key] ?: playerManagerFactory.create(key, type, onCreate).also {
            // The factory and onCreate run only for an unseen key. An existing manager is returned
            // as is, even if type or onCreate differ.
            playerManagers[key] = it
        }).also { player: PlayerManagerLegacy ->
            player.onReleaseInvoked = { onPlayerManagerReleaseInvoked(player) }
            // Both callbacks are reassigned on every lookup, so whichever manager is returned
            // reports back to this pool.
            player.onPlayInvoked = { onPlayerManagerPlayInvoked(player) }
        }

    /**
     * The call back used by [PlayerManagerLegacy] to notify the pool that the `release` method
     * was invoked. This gives the pool the ability to host just the players that are actually
     * used and released players don't have to still be available from within the pool.
     *
     * @param playerManager the player manager that invoked release
     */
    internal fun onPlayerManagerReleaseInvoked(playerManager: PlayerManagerLegacy) {
        // Removes whatever entry holds this key. Calling it again for an already removed key does
        // nothing.
        playerManagers.remove(playerManager.key)
    }

    /**
     * The call back used by [PlayerManagerLegacy] to notify the pool that the `play` method
     * was invoked. This gives the pool the ability to control multiple player managers and
     * rotate which one should be playing.
     *
     * @param playerManager the player manager that invoked play
     */
    internal fun onPlayerManagerPlayInvoked(playerManager: PlayerManagerLegacy) {
        stopOthers(except = playerManager)
    }

    /**
     * The active player represents the player that was used last.
     */
    val activePlayer: PlayerManagerLegacy? get() =
        playerManagers.entries.fold<Map.Entry<String, PlayerManagerLegacy>,
                Map.Entry<String, PlayerManagerLegacy>?>(null)
        { acc, item ->
            if (item.value.key.isNotEmpty() && (acc == null || acc.value.timeLastUsed < item.value.timeLastUsed)) {
                // Managers with an empty key are skipped. On equal timeLastUsed the entry seen
                // first wins, and that depends on map order. The result is null when the pool is
                // empty.
                item
            } else {
                acc
            }
        }?.value

    //region Button actions

    /**
     * Pause all [PlayerManagerLegacy] instances in the pool. See [getAllPlayerManagers]
     */
    fun pauseAll() = getAllPlayerManagers().forEach(PlayerManagerLegacy::pause)

    /**
     * Pause all audio [PlayerManagerLegacy] instances in the pool. See [getAudioPlayerManagers]
     */
    fun pauseAllAudio() = getAudioPlayerManagers().forEach(PlayerManagerLegacy::pause)

    /**
     * Pause all video [PlayerManagerLegacy] instances in the pool. See [getVideoPlayerManagers]
     */
    fun pauseAllVideos() = getVideoPlayerManagers().forEach(PlayerManagerLegacy::pause)

    /**
     * Release all [PlayerManagerLegacy] instances in the pool. See [getAllPlayerManagers]
     */
    fun releaseAll() = getAllPlayerManagers().forEach(PlayerManagerLegacy::release)

    /**
     * Release all audio [PlayerManagerLegacy] instances in the pool. See [getAudioPlayerManagers]
     */
    fun releaseAllAudio() = releaseAllOfType(PlayerManagerType.Audio)

    /**
     * Release all video [PlayerManagerLegacy] instances in the pool. See [getVideoPlayerManagers]
     */
    fun releaseAllVideos() = releaseAllOfType(PlayerManagerType.Video)

    //endregion

    //region Shared helper functions

    /**
     * Pause and/or release other player managers when a [PlayerManagerLegacy] begins playing.
     *
     * @param except the player manager that we don't want to pause or release. Does not need to
     * be among all player managers available.
     */
    fun stopOthers(except: PlayerManagerLegacy) {
        val isVideo = except.type == PlayerManagerType.Video
        // Only a video with volume 0 or below counts as muted. An audio initiator never does.
        val isVideoMuted = isVideo && except.contentState.volume <= 0.0f
        // Managers are compared by key, not identity, so a different instance sharing the
        // initiator's key is spared.
        val allOthers = getAllPlayerManagers().filter { it.key != except.key }

        // Release runs before pause, but both use the same snapshot. A released manager that also
        // matches the pause filter is paused afterwards.
        releaseAllOtherPlayerManagers(except.type, allOthers)

        pauseAllOtherPlayerManagers(except.type, isVideoMuted, allOthers)
    }

    /**
     * Release all other [PlayerManagerLegacy] instances, from the list used in the [stopOthers]
     * method, that have the same type as the initiator, or that play a live source with a volume
     * above zero.
     *
     * @param initiatorType the type of the player manager that initiated the pause
     * @param others all other player managers
     */
    private fun releaseAllOtherPlayerManagers(
        initiatorType: PlayerManagerType,
        others: List<PlayerManagerLegacy>
    ) {
        // Despite the name, this keeps managers of the initiator's type, audio or video.
        val allVideo = others
            .filter { it.type == initiatorType }
        val allLive = others
            .filter { it.src.isLive && it.contentState.volume > 0.0f }
        val others = allVideo + allLive
        others.forEach(PlayerManagerLegacy::release)
    }

    /**
     * Pause all other [PlayerManagerLegacy] instances, from the list used in the [stopOthers]
     * method, that have another type than the initiator and a volume above zero. Audio player
     * managers are left playing when the initiator is a muted video.
     *
     * @param initiatorType the type of the player manager that initiated the pause
     * @param isVideoMuted true when the player manager that initiated the pause is a muted video
     * @param others all other player managers
     */
    private fun pauseAllOtherPlayerManagers(
        initiatorType: PlayerManagerType,
        isVideoMuted: Boolean,
        others: List<PlayerManagerLegacy>
    ) {
        val photo = others
            .filter { it.type != initiatorType && it.contentState.volume > 0.0f }
        val audio = when {
            // When the initiator is a muted video, audio managers are dropped from the pause set
            // and keep playing under the silent video.
            isVideoMuted -> others.filter { it.type == PlayerManagerType.Audio }
            else -> emptyList()
        }
        (photo - audio).forEach(PlayerManagerLegacy::pause)
    }

    /**
     * Get all [PlayerManagerLegacy] instances for a specific [PlayerManagerType].
     *
     * @param type the type of player manager you want to get
     * @return all player managers for the provided type
     */
    private fun getPlayerManagersOfType(type: PlayerManagerType) = getAllPlayerManagers().filter {
        when (type) {
            // Classification uses the source class, not the manager's type. A manager whose src is
            // neither class falls outside both lists.
            PlayerManagerType.Audio -> it.src is AudioAmaliaMediaSource
            PlayerManagerType.Video -> it.src is VideoAmaliaMediaSource
        }
    }

    /**
     * Get all audio [PlayerManagerLegacy] instances.
     *
     * @return all audio player managers
     */
    private fun getAudioPlayerManagers() = getPlayerManagersOfType(PlayerManagerType.Audio)

    /**
     * Get all video [PlayerManagerLegacy] instances.
     *
     * @return all video player managers
     */
    private fun getVideoPlayerManagers() = getPlayerManagersOfType(PlayerManagerType.Video)

    /**
     * Release all [PlayerManagerLegacy] instances of a specific type.
     *
     * @param type the type of [PlayerManagerLegacy] you want to release
     */
    private fun releaseAllOfType(type: PlayerManagerType) =
        getPlayerManagersOfType(type).forEach(PlayerManagerLegacy::release)

    //endregion
}
