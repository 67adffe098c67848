/*
 * Holds the poll's UI state, which two sources update: a stored vote record, observed from
 * construction onward, and the server's reply to a vote. Selecting an option and switching screens
 * only change the state. vote() posts the selected option, saves the returned poll's id as a vote
 * record and shows the results. Every flow runs in viewModelScope, and errors are printed, not
 * passed to the UI.
 */
package app.article.poll

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallania.module.network.model.Poll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet

internal class PollViewModel(
        private val default: Poll, private val pollRepository: PollRepository
        // Repository class for handling data operations
) : ViewModel() {
    private val uiState: MutableStateFlow<PollUiState> = MutableStateFlow<PollUiState>(
            PollUiState(default)
    )

    // The states of the poll
    val state: StateFlow<PollUiState>
        get() = uiState.asStateFlow()

    init {
        // Observing starts at once for the default poll's id, so a stored record for that id
        // switches the screen to results.
        extractPollVoteState(default.id.toString())
    }

    private fun showResult(poll: Poll) {
        uiState.updateAndGet { it.copy(poll = poll, pollScreen = PollScreen.RESULT_VIEW, isPollVoted = true) }
    }

    fun setPollScreen(value: PollScreen) {
        uiState.updateAndGet { it.copy(pollScreen = value) }
    }

    fun selectOption(index: String?) {
        uiState.updateAndGet { it.copy(selectedOptionValue = index) }
    }

    fun vote() {
        // The request is launched, not awaited, so the state changes only later, when a poll is
        // emitted.
        pollRepository.voteForOption(state.value.selectedOptionValue.toString(), state.value.poll.voteUrl.toString())
                .catch { it.printStackTrace() }
                .onEach { vote ->
                    submitVote(vote.id)
                    showResult(vote)
                }
                .launchIn(viewModelScope)
    }

    private suspend fun submitVote(voteId: String?) {
        pollRepository.submitVote(voteId)
    }

    // Observe vote
    private fun extractPollVoteState(voteId: String) {
        pollRepository.observeVote(voteId)
                .catch { Throwable -> Throwable.printStackTrace() }
                .onEach { voteRequest ->
                    uiState.update {
                        // No record means not voted and shows the vote screen, while any record
                        // shows results. Each emission replaces a screen set earlier through
                        // setPollScreen.
                        it.copy(
                                pollScreen = if (voteRequest == null) PollScreen.VOTE_SCREEN else PollScreen.RESULT_VIEW,
                                isPollVoted = voteRequest != null
                        )
                    }
                }
                .launchIn(viewModelScope)
    }
}
