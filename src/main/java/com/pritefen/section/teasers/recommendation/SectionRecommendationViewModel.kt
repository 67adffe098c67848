/*
 * Drives a section recommendation component and a smart audience push opt-in through one shared
 * SectionRecoViewState flow. On creation it stores the consent flag and then loads the full and
 * subscribed push categories to decide whether the opt-in is shown. loadSectionRecommendation
 * reads the stored consent flag before it starts a request flow, so consent must be refreshed
 * first for a change to take effect. subscribe and unsubscribe edit the subscribed id list kept in
 * state, then hand the whole list to a PushSubscriptionWorker request enqueued with WorkManager.
 */
package com.pritefen.section.teasers.recommendation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import app.privacy.ConsentStatus
import app.remoteconfig.RemoteConfigSource
import app.remoteconfig.RemoteConfigUtils
import com.pritefen.push.PushChannelRepository
import com.pritefen.push.PushSubscriptionWorker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import section.recommendation.SectionRecoViewState
import section.recommendation.SectionRecommendationRequestBuilder
import section.recommendation.SectionRecommendationUseCase
import java.io.IOException

class SectionRecommendationViewModel(
    private val useCase: SectionRecommendationUseCase,
    private val requestBuilder: SectionRecommendationRequestBuilder,
    private val remoteConfig: RemoteConfigSource,
    private val privacyWall: ConsentStatus,
    private val repository: PushChannelRepository,
    val context: Context
) : ViewModel() {

    private val _state = MutableStateFlow(
        SectionRecoViewState()
    )
    val state: StateFlow<SectionRecoViewState> get() = _state

    fun refreshAvailability() {
        /** Refreshes the recommendation consent in the view state. **/
        _state.update { state -> state.copy(recommendationConsent = isPrivacyAllowed()) }
    }





    /**
     *  Constructor.
     */
    init {
        // Runs synchronously before the coroutine below, so recommendationConsent is already set
        // when loadSectionRecommendation first checks it.
        refreshAvailability()


        /**
         *  Retrieve all possible categories.
         */
        viewModelScope.launch {
            val allCategories = repository.retrieveAllCategories()
            /**
             *  Retrieve user subscribed categories.
             */
            val subscribedCategories = repository.retrieveSubscribedCategoriesIds()
            val category2Id = getCategoryId2()
            // This is null when the configured id is empty or matches no category, and then the
            // let block is skipped and the state keeps its defaults.
            val category2Name = allCategories.firstOrNull { it.categoryId == category2Id }?.categoryName


            /**
             *  Get name for second smart audience category out of all possible categories.
             */
            category2Name?.let { category2Name ->
                val displayCategory2 = category2Id.isNotEmpty() && subscribedCategories.none { it.categoryId == category2Id }
                // The opt-in is shown only when the id is non-empty and the user is not yet
                // subscribed to it; for example, subscribed ids [a, b] with configured id c gives
                // true.
                _state.update { state ->
                    state.copy(
                        smartAudienceCategoryId = category2Id,
                        smartAudienceCategoryLabel = category2Name,
                        displaySmartAudiencePushOptIn = displayCategory2,
                        allSubscribedCategories = subscribedCategories.map { it.categoryId },
                    )
                }
            }
        }
    }



    fun loadSectionRecommendation(sectionKey: String) {
        // Without consent, no request is made and the state stays unchanged.
        if (!_state.value.recommendationConsent) {
            return
        }
        // Each request body emitted is mapped to a recommendation flow and merged. An IOException
        // restarts the chain up to two more times. Any other error, or a third IOException, ends
        // the flow after printing the stack trace and leaves the last state in place.
        requestBuilder.getRecommendationRequestBody(sectionKey)
            .flatMapMerge { options ->
                useCase.getRecommendations(options)
            }
            .retry(2) { cause ->
                cause is IOException
            }
            .catch { t ->
                t.printStackTrace()
            }
            .onEach { articlesList ->
                if (articlesList.isEmpty()) {
                    // An empty result hides the component but keeps any previously stored articles
                    // in state.
                    _state.update { currentState ->
                        currentState.copy(displayComponent = false)
                    }
                } else {
                    _state.update { currentState ->
                        currentState.copy(articlesList = articlesList, displayComponent = true)
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     *  Enqueues PushSubscriptionWorker to refresh user id.
     */
    private fun updateSmartAudiencePushSubscription(subscribe: Boolean) {

        viewModelScope.launch {
            // Works on a copy of the stored list; add does not check for duplicates, and remove
            // drops only the first matching id.
            val allSubscribedCategories =
                _state.value.allSubscribedCategories.toMutableList()
            if (subscribe) {
                allSubscribedCategories.add(getCategoryId2())
            } else {
                allSubscribedCategories.remove(getCategoryId2())
            }
            _state.update { currentViewState ->
                currentViewState.copy(
                    allSubscribedCategories = allSubscribedCategories
                )
            }
            // The worker receives the full updated list, not only the changed id.
            val requestCreatePushSubscription =
                PushSubscriptionWorker.buildRequest(allSubscribedCategories)
            WorkManager.getInstance(this@SectionRecommendationViewModel.context)
                .enqueue(requestCreatePushSubscription)
        }
    }

    fun isPrivacyAllowed() =
        privacyWall.isContentRecommendationAllowed()

    fun isPersonalisationEnabled(): Boolean =
        remoteConfig.getBooleanValue("FEATURE_SECTION_PERSONALISATION", "disabled")

    fun subscribe() {
        updateSmartAudiencePushSubscription(true)
    }

    fun unsubscribe() {
        updateSmartAudiencePushSubscription(false)
    }

    /**
     * The category id is read once, when the companion object is initialised, so later remote
     * config values are not seen by this class.
     */
    companion object {


        /**
         *  Category id for Smart Audience pushes, read from remote config.
         */
        private val SMART_AUDIENCE_CATEGORY_ID: String = RemoteConfigUtils.getStringOrDefault(
            "SMART_AUDIENCE_PUSH_CATEGORY_ID",
            ""
        )

        fun getCategoryId2() = SMART_AUDIENCE_CATEGORY_ID
    }
}
