package nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig

/**
 * A result contract for launching the games destination player and handling its result.
 *
 * @param factory The [AmaliaGamesDestinationPlayerFactory] used to create the [Intent] for launching the player.
 */
class AmaliaGamesDestinationPlayerResultContract(private val factory: AmaliaGamesDestinationPlayerFactory) :
  ActivityResultContract<AmaliaGamesDestinationPlayerConfig, AmaliaGamesDestinationPlayerResult>() {
  override fun createIntent(context: Context, input: AmaliaGamesDestinationPlayerConfig): Intent {
    return factory.create(context, input)
  }

  override fun parseResult(
    resultCode: Int,
    intent: Intent?,
  ): AmaliaGamesDestinationPlayerResult {
    // Every other result code, including cancellation, maps to Success. So does the error code
    // when no intent came back.
    return if (resultCode == RESULT_CODE_GAME_PUBLICATION_NOT_AVAILABLE_ERROR && intent != null) {
      // Throws when the error code arrives with an intent that lacks the extra. The sender must
      // always use createGoneErrorIntent.
      requireNotNull(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          intent.getParcelableExtra(
            INTENT_KEY_ERROR,
            AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone::class.java,
          )
        } else {
          intent.getParcelableExtra<AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone>(INTENT_KEY_ERROR)
        },
      )
    } else {
      AmaliaGamesDestinationPlayerResult.Success
    }
  }

  companion object {
    /**
     * Result code to indicate that the game publication is not available.
     */
    const val RESULT_CODE_GAME_PUBLICATION_NOT_AVAILABLE_ERROR = 2374982

    /**
     * The same key is used to write in createGoneErrorIntent and to read in parseResult.
     */
    private const val INTENT_KEY_ERROR = "GAME_PUBLICATION_NOT_AVAILABLE_ERROR"

    /**
     * Creates an [Intent] with the specified [AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone].
     *
     * @param error The [AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone] to be included in the intent.
     * @return The [Intent] with the error information.
     */
    fun createGoneErrorIntent(error: AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone): Intent {
      // The intent holds only the error. The caller must set
      // RESULT_CODE_GAME_PUBLICATION_NOT_AVAILABLE_ERROR, or parseResult reports Success.
      return Intent().apply {
        putExtra(INTENT_KEY_ERROR, error)
      }
    }
  }
}
