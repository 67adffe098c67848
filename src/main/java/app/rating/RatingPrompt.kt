/*
 * Decides when to ask for an in-app Play review, combining a launch count and a last-shown time
 * kept in SharedPreferences with remote config thresholds. incrementLaunchCount raises the count,
 * and maybeShowRatingModal checks the feature flag, then the launch threshold, then the retry
 * interval before requesting the review flow.
 */
package app.rating

import android.app.Activity
import android.content.SharedPreferences
import app.remoteconfig.RemoteConfigUtils
import com.google.android.play.core.review.ReviewManagerFactory
import java.util.concurrent.TimeUnit

class RatingPrompt(private val prefs: SharedPreferences) {

    private val launchAmountKey = "app_launch_amount"
    private val lastShownKey = "rating_modal_last_shown"

    private fun requestReview(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        // launchReviewFlow runs only when fetching the review info succeeded; a failed request is
        // dropped with no retry.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                manager.launchReviewFlow(activity, task.result)
                    .addOnCompleteListener { _ ->
                        // Nothing to handle once the flow has finished
                    }
            }
        }
    }

    fun maybeShowRatingModal(activity: Activity) {
        val enabled = RemoteConfigUtils.hasValue("FEATURE_RATING_MODAL", "enabled")

        if (!enabled) {
            return
        }

        val appLaunchAmount = prefs.getInt(launchAmountKey, 0)
        // The count is never reset, so with the default of 5 every call from the fifth counted
        // launch on reaches the time check. A non-numeric config value makes toInt throw.
        val showEvery = RemoteConfigUtils.getString("RATING_MODAL_APP_OPENS", "5").toInt()

        if (appLaunchAmount < showEvery) {
            return
        }

        // With no stored time the base is 0, so the first eligible call passes; with the default
        // of 10 days the next show needs a call more than 864,000,000 ms after the last one.
        val nextShowTime =
            prefs.getLong(lastShownKey, 0L) +
                    TimeUnit.DAYS.toMillis(RemoteConfigUtils.getString("RATING_MODAL_RETRY_DAYS", "10").toLong())

        if (System.currentTimeMillis() > nextShowTime) {
            // The time is stored before the review is requested, so a failed or dismissed request
            // still starts the retry interval.
            prefs.edit().putLong(lastShownKey, System.currentTimeMillis()).apply()
            requestReview(activity)
        }
    }

    fun incrementLaunchCount() {
        prefs.edit()
            .putInt(launchAmountKey, prefs.getInt(launchAmountKey, 0) + 1)
            .apply()
    }
}
