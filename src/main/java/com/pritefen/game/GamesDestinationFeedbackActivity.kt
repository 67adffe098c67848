package com.pritefen.game

import android.os.Bundle
import android.widget.FrameLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.lifecycle.lifecycleScope
import com.mecom.bd.nl.R
import feedback.UsabillaFeedbackService
import feedback.UsabillaResult
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Shows the games feedback form (started by GamesFeedbackLauncher from the games destination) and
 * closes when the form is done or fails to load.
 */
class GamesDestinationFeedbackActivity : BaseGamesActivity() {

    /**
     * Set by injection before onCreate.
     */
    lateinit var feedback: UsabillaFeedbackService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.games_feedback_container })

        feedback.observeFeedback(FORM_ID)
            .onEach(::dispatchFeedbackState)
            .catch {
                it.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(it)
                finish()
            }.launchIn(lifecycleScope)
    }

    private fun dispatchFeedbackState(feedbackState: UsabillaResult) {
        when (feedbackState) {
            is UsabillaResult.UsabillaError -> {
                feedbackState.throwable.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(feedbackState.throwable)
                finish()
            }
            is UsabillaResult.UsabillaFormLoaded -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.games_feedback_container, feedbackState.fragment, FRAGMENT_TAG)
                    .commit()
            }
            is UsabillaResult.UsabillaEvent -> finish()
        }
    }

    private companion object {
        const val FRAGMENT_TAG = "UsabillaFragment"

        /**
         * The same default form as FeedbackFragment's.
         */
        const val FORM_ID = "YOUR_USABILLA_FORM_ID"
    }
}
