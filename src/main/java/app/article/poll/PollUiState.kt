package app.article.poll

import com.dallania.module.network.model.Poll

/**
 * Keeps copy() internal like the constructor; a new state starts on VOTE_SCREEN, unvoted, with
 * nothing selected.
 */
@ConsistentCopyVisibility
internal data class PollUiState internal constructor(
        val poll: Poll, val selectedOptionValue: String? = null, // Value of the selected option
        val pollScreen: PollScreen = PollScreen.VOTE_SCREEN, // Currently shown screen
        val isPollVoted: Boolean = false
) {
    // Returns true if screen is VOTE_SCREEN, else false.
    val isVoteScreen: Boolean
        get() = pollScreen == PollScreen.VOTE_SCREEN
}
