/*
 * Drives a game details screen through one Compose-observed view state that two long-running
 * collections keep updating: the details flow for the game id and the feedback-request state flow.
 * Both are collected on the main dispatcher while upstream work runs on the IO dispatcher, so
 * their results are applied on main. Push subscribe and unsubscribe first mark a Ready push state
 * as Loading. On failure they report the error and restart the details collection. An error stays
 * in the state until the UI confirms it was consumed, and tracking calls pass straight to the
 * tracking reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestState
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

public class DetailsViewModel(
    private val gameId: String,
    private val variant: NavigationDestination.Details.Variant,
    private val detailsUsecase: DetailsUsecase,
    private val detailsViewStateConverter: DetailsViewStateConverter,
    private val feedbackRequestStateUsecase: AmaliaFeedbackRequestStateUsecase,
    private val detailTrackingReducer: GamesDestinationDetailInteractionTrackingReducer,
    private val gamesReporting: AmaliaGamesDestinationReporting,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Starts as Loading with both dialogs hidden. The setter is private, and because the value is
     * backed by mutableStateOf, each assignment notifies Compose readers.
     */
    public var viewState: DetailsViewState by mutableStateOf(
        DetailsViewState(
            details = DetailsViewState.Details.Loading,
            isFeedbackRequestVisible = false,
            isPushSubscribedDialogVisible = false,
        ),
    )
        private set

    /**
     * Holds the live details collection so that a restart can cancel it first; otherwise two
     * collections could race to write details.
     */
    private var detailsJob: Job? = null

    init {
        subscribeFeedbackRequestState()
        subscribeDetails()
    }

    private fun subscribeDetails() {
        detailsJob?.cancel()
        detailsJob = viewModelScope.launch(mainDispatcher) {
            detailsUsecase
                .getDetails(
                    gameId = gameId,
                )
                .flowOn(ioDispatcher)
                .collect { result ->
                    handleDetailsResult(
                        result = result,
                    )
                }
        }
    }

    public fun refresh() {
        // Replaces the collection of getDetails with a fresh one in a new coroutine.
        subscribeDetails()
    }

    public fun subscribePush() {
        viewModelScope.launch(mainDispatcher) {
            updatePushLoadingState()
            // On success only the subscribed dialog flag is set; the push state stays Loading
            // until the details flow emits again.
            when (val result = detailsUsecase.subscribePush()) {
                is AmaliaResult.Failure -> handleSubscribeFailure(
                    failure = result,
                )

                is AmaliaResult.Success -> viewState = viewState.copy(
                    isPushSubscribedDialogVisible = true,
                )
            }
        }
    }

    public fun unsubscribePush() {
        viewModelScope.launch(mainDispatcher) {
            updatePushLoadingState()
            // Success adds nothing here, so the Loading push state remains until the details flow
            // emits again.
            when (val result = detailsUsecase.unsubscribePush()) {
                is AmaliaResult.Failure -> handleSubscribeFailure(
                    failure = result,
                )

                is AmaliaResult.Success -> Unit
            }
        }
    }

    private fun handleDetailsResult(
        result: AmaliaResult<DetailsData>,
    ) {
        // A failure keeps the current details, so Ready stays Ready, and only sets the error. A
        // success replaces details with the converted data for this variant.
        viewState = when (result) {
            is AmaliaResult.Failure -> viewState.reportError(
                e = result.e,
            )

            is AmaliaResult.Success -> viewState.copy(
                details = detailsViewStateConverter.from(
                    data = result.value,
                    variant = variant,
                ),
            )
        }
    }

    private fun handleSubscribeFailure(
        failure: AmaliaResult.Failure,
    ) {
        gamesReporting.handleException(
            throwable = failure.e,
        )
        // Restarting the details collection makes it emit again, which can replace the Loading
        // push state set before the failed call.
        subscribeDetails()
    }

    private fun updatePushLoadingState() {
        // Only Ready details carry a push state. While details are Loading, this returns without a
        // change, but the caller still invokes the use case.
        val details = (viewState.details as? DetailsViewState.Details.Ready) ?: return
        viewState = viewState.copy(
            details = details.copy(
                pushState = DetailsViewState.Details.Ready.PushState.Loading,
            ),
        )
    }

    private fun subscribeFeedbackRequestState() {
        viewModelScope.launch(mainDispatcher) {
            feedbackRequestStateUsecase
                .state
                .flowOn(ioDispatcher)
                .collect { state ->
                    handleFeedbackRequestResult(
                        state = state,
                    )
                }
        }
    }

    private fun handleFeedbackRequestResult(
        state: FeedbackRequestState,
    ) {
        // Any state other than ShouldShow hides the request.
        viewState = viewState.copy(
            isFeedbackRequestVisible = state == FeedbackRequestState.ShouldShow,
        )
    }

    public fun onPushSubscribedDialogSeen() {
        viewModelScope.launch(mainDispatcher) {
            viewState = viewState.copy(
                isPushSubscribedDialogVisible = false,
            )
        }
    }

    public fun onFeedbackRequestSeen() {
        viewModelScope.launch(mainDispatcher) {
            // Visibility is not cleared here; it follows whatever the feedback state flow emits
            // next.
            feedbackRequestStateUsecase.markAsShown()
        }
    }

    /**
     * Reports the throwable and returns a copy with it as the error, leaving details untouched.
     */
    private fun DetailsViewState.reportError(
        e: Throwable,
    ): DetailsViewState {
        gamesReporting.handleException(e)
        return copy(error = e)
    }

    public fun onErrorConsumed(
        exception: Throwable,
    ) {
        // Clears only when the consumed exception equals the stored one. If a newer error replaced
        // it in the meantime, that newer error stays for the UI to show.
        if (viewState.error == exception) {
            viewState = viewState.copy(
                error = null,
            )
        }
    }

    public fun trackPublicationClick(
        publicationId: String,
    ) {
        // Clicks made before details are Ready are not tracked.
        val details = viewState.details as? DetailsViewState.Details.Ready ?: return
        detailTrackingReducer.trackTeaserClick(
            variants = details.variantItems,
            publicationId = publicationId,
        )
    }

    public fun trackGameDetail(
        gameId: String,
    ) {
        // Uses the game id passed in, not the one this view model was built with.
        detailTrackingReducer.trackScreenInfo(
            gameId = gameId,
        )
    }
}
