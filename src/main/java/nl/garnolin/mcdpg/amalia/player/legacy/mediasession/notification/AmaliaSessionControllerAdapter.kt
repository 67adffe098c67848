package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Player.COMMAND_SEEK_TO_NEXT
import androidx.media3.common.Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM
import androidx.media3.common.Player.COMMAND_SEEK_TO_PREVIOUS
import androidx.media3.common.Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM
import androidx.media3.session.MediaSession

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.AmaliaPlayerManagerSessionRepositoryLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.library.AmaliaMediaLibraryServiceState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState

/**
 * A class for managing custom commands and interfacing with the state of [MediaSession] and [LibraryService][androidx.media3.session.MediaLibraryService]
 * on the current [PlayerManagerLegacy] binded to the [MediaSession].
 *
 * Reacts to changes in the [ContentState] and updates the [MediaSession] accordingly, with a set state of [AmaliaCustomAction] buttons.
 */
class AmaliaSessionControllerAdapter(
  private val customButtonFactory: AmaliaCustomButtonFactory,
  private val sessionRepository: AmaliaPlayerManagerSessionRepositoryLegacy,
  private val libraryServiceState: AmaliaMediaLibraryServiceState
) {

  /**
   * While false, onGetAvailableCommands hides the next and next-item commands from every
   * controller.
   */
  private var showSystemNextButton = false

  private var showSystemPreviousButton = false

  /**
   * Retrieves the current subtitle from the active [ContentState].
   * If no subtitle is available, returns an empty string.
   *
   * @return The current subtitle or an empty string.
   */
  val controllerSubtitle: String
    get() = sessionRepository.activePlayerManager.value?.contentState?.metadata?.subtitle.orEmpty()

  /**
   * Retrieves the current title from the active [ContentState].
   * If no title is available, returns an empty string.
   *
   * @return The current title or an empty string.
   */
  val controllerTitle: String
    get() = sessionRepository.activePlayerManager.value?.contentState?.metadata?.title.orEmpty()

  /**
   * Handles custom actions initiated from the [MediaSession].
   * Depending on the action initiated, it will call the appropriate method to execute the action.
   *
   * @param button The custom action to perform.
   */
  fun onAmaliaCustomActionClicked(button: AmaliaCustomAction) {
    // Forward, rewind and dismiss are matched by identity, and the speed action by type.
    when (button) {
      AmaliaForward -> onForwardClicked()
      AmaliaRewind -> onRewindClicked()
      AmaliaDismiss -> onDismissClicked()
      is AmaliaTogglePlaybackSpeed -> onPlaybackSpeedClicked()
      // Other actions are ignored.
      else -> Unit
    }
  }

  /**
   * Retrieves the available commands for the [MediaSession] controller.
   * The system previous and next commands are removed unless those buttons are enabled.
   *
   * @return The available commands for the [MediaSession] controller.
   */
  fun onGetAvailableCommands(commands: Player.Commands): Player.Commands {
    // Each direction drops both the plain and the media-item seek command, because leaving either
    // one would still expose that direction to controllers.
    return commands.buildUpon()
      .apply {
        if (!showSystemPreviousButton) {
          remove(COMMAND_SEEK_TO_PREVIOUS)
          remove(COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
        }
        if (!showSystemNextButton) {
          remove(COMMAND_SEEK_TO_NEXT)
          remove(COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
        }
      }
      .build()
  }

  fun onGetMediaItem(mediaItem: MediaItem?): MediaItem? {
    // Returns a copy whose title, display title, subtitle and description come from the active
    // content. With no active player manager these become empty strings, not the item's own
    // values.
    if (mediaItem == null) return null
    return mediaItem.buildUpon().apply {
      setMediaMetadata(
        mediaItem.mediaMetadata.buildUpon()
          .setDisplayTitle(controllerTitle)
          .setSubtitle(controllerSubtitle)
          .setTitle(controllerTitle)
          .setDescription(controllerSubtitle)
          .build()
      )
    }.build()
  }

  fun updateState(contentState: ContentState) {
    // The whole custom layout is rebuilt from this state. With no session yet, the update is
    // skipped, not queued.
    libraryServiceState.session?.setCustomLayout(customButtonFactory.createActions(contentState))
  }

  private fun onDismissClicked() {
    // Dismiss releases the active player manager instead of only pausing it.
    withActivePlayerManager { playerManager ->
      playerManager.release()
    }
  }

  private fun onForwardClicked() {
    withActivePlayerManager { playerManager ->
      playerManager.skipForwards(DEFAULT_FORWARD_OFFSET)
    }
  }

  private fun onPlaybackSpeedClicked() {
    withActivePlayerManager { playerManager ->
      playerManager.setNextPlaybackSpeed()
    }
  }

  private fun onRewindClicked() {
    withActivePlayerManager { playerManager ->
      playerManager.skipBackwards(DEFAULT_BACKWARD_OFFSET)
    }
  }

  /**
   * Retrieves the active [PlayerManagerLegacy] and if available, executes the given block of code with the [PlayerManagerLegacy].
   *
   * @param block The block of code to execute with the [PlayerManagerLegacy].
   */
  private fun withActivePlayerManager(block: (PlayerManagerLegacy) -> Unit) {
    val playerManager = sessionRepository.activePlayerManager.value
    // With no active player manager, a button press is silently dropped.
    if (playerManager != null) {
      block(playerManager)
    }
  }

  companion object {
    /**
     * Forward skips three times as far as rewind, and both values go unchanged to the player
     * manager.
     */
    private const val DEFAULT_FORWARD_OFFSET = 30_000L
    private const val DEFAULT_BACKWARD_OFFSET = 10_000L
  }
}
