/*
 * Hosts a feedback form from UsabillaFeedbackService. Once the view exists, it collects the result
 * flow for the form id passed in the arguments. A loaded form fragment is shown in the feedback
 * container, and an event removes it and navigates back. An error result or a failing flow is
 * logged and reported to Crashlytics, then the screen navigates back. The lateinit feedback field
 * must be set before onViewCreated runs, and a page view is tracked once per fragment creation.
 */
package com.pritefen.feedback

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mecom.bd.nl.R
import analytics.AnalyticsService2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import feedback.UsabillaFeedbackService
import feedback.UsabillaResult

class FeedbackFragment : BaseFeedbackFragment(R.layout.fragment_feedback) {
    /**
     * Tag given to the form fragment when it is placed in the container.
     */
    private val fragmentTag = "UsabillaFragment"

    lateinit var feedback: UsabillaFeedbackService
    /**
     * Null until a form has loaded; both showing and removing do nothing while it is null.
     */
    private var usabillaFragment: Fragment? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackPageView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected in the view's lifecycleScope, so collection runs until the fragment's view
        // is destroyed.
        feedback.observeFeedback(getFormId())
            .onEach(::dispatchFeedbackState)
            .catch {
                // Reached only when the flow itself fails; it is handled like an UsabillaError
                // result, so the user is taken back either way.
                it.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(it)
                findNavController().navigateUp()
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showUsabillaFragment() {
        usabillaFragment?.let {
            // Uses the parent's fragment manager, so the form replaces whatever that manager holds
            // in feeback_screen_id rather than becoming a child of this fragment.
            parentFragmentManager.beginTransaction().replace(
                R.id.feeback_screen_id,
                it,
                fragmentTag
            ).commit()
        }
    }

    private fun removeUsabillaFragment() {
        usabillaFragment?.let {
            parentFragmentManager.beginTransaction().remove(it)
                .commit()
        }
    }

    private fun dispatchFeedbackState(feedBackState: UsabillaResult) {
        when (feedBackState) {
            is UsabillaResult.UsabillaError -> {
                feedBackState.throwable.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(feedBackState.throwable)
                findNavController().navigateUp()
            }
            is UsabillaResult.UsabillaFormLoaded -> {
                // Kept so a later UsabillaEvent can remove this same fragment.
                usabillaFragment = feedBackState.fragment
                showUsabillaFragment()
            }
            is UsabillaResult.UsabillaEvent -> {
                // Removed before navigating up so the form is not left in the parent's container
                // after this screen closes.
                removeUsabillaFragment()
                findNavController().navigateUp()
            }
        }
    }

    private fun getFormId(): String {
        // Falls back to the placeholder id when the argument is missing, null or empty.
        return arguments?.getString("feedbackFormId").takeIf {
            it.isNullOrEmpty().not()
        } ?: "YOUR_USABILLA_FORM_ID"
    }

    private fun trackPageView() {
        // Reports this screen as the Feedback page with fixed analytics fields; requireContext
        // holds because onCreate runs after attachment.
        AnalyticsService2.trackScreenInfo(
            hashMapOf(
                "page_type" to "other",
                "page_screen_name" to "Feedback",
                "page_navpath" to "|Feedback|",
                "page_category" to "feedback"
            ), requireContext()
        )
    }
}
