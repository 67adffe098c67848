package com.pritefen.analytics

import analytics.AnalyticsService
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Tracks the lifecycle of an article view, measuring the time since it was first resumed,
 * the time it spent paused and how far it was scrolled.
 *
 * Usage:
 * - Attach as lifecycle observer, or call [markResumed]/[markPaused]/[flush] directly.
 * - Call [onAction] for scroll events. The scroll milestone is only reported while the
 *   article is marked visible via [setVisible].
 */

class ArticleLifecycleTracker(
    private val articleId: String
) : DefaultLifecycleObserver {

    /**
     * Set once on the first resume and never reset, so time_active counts from then, paused spans
     * included.
     */
    private var resumeTimeMillis: Long? = null
    private var pauseTimeMillis: Long? = null
    private var totalPausedMillis: Long = 0

    private var articleEndReached = false
    private var maxScrollPercentage = 0
    private var reported = false
    private var visible = false
    private var milestoneSent = false

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        markResumed()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        markPaused()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        reportEngagement()
    }

    fun markResumed() {
        // Later resumes only close the open pause and leave the start time alone.
        if (resumeTimeMillis == null) {
            resumeTimeMillis = System.currentTimeMillis()
        } else {
            accumulatePausedTime()
        }
    }

    fun markPaused() {
        // A second pause without a resume in between keeps the earlier start.
        if (pauseTimeMillis == null) {
            pauseTimeMillis = System.currentTimeMillis()
        }
    }

    fun onAction(action: ScrollAction) {
        // Any new scroll action lets the next report send again.
        reported = false
        when (action) {
            is ScrollAction.ArticleEndReached -> {
                articleEndReached = true
            }
            is ScrollAction.UpdateScrollPercentage -> {
                // Only forceUpdate can lower the value; otherwise 40 then 30 keeps 40.
                maxScrollPercentage = if (action.forceUpdate) {
                    action.percentage
                } else {
                    maxOf(maxScrollPercentage, action.percentage)
                }
            }
        }
    }

    /**
     * Call when the article becomes visible on screen or leaves the screen.
     * Milestone events only fire after this is called with true.
     */
    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    fun reportEngagement() {
        // Closes an open pause even when this report is then skipped.
        accumulatePausedTime()
        if (reported) return
        // Nothing is sent if the tracker was never resumed.
        val resumeTime = resumeTimeMillis ?: return
        // Whole seconds, truncated: 2999 ms reports as 2.
        val activeSec = (System.currentTimeMillis() - resumeTime) / 1000
        val pausedSec = totalPausedMillis / 1000

        sendActiveTimeEvent(activeSec, pausedSec)
        logEngagement(maxScrollPercentage, activeSec, pausedSec)
        // Strictly above 25, so exactly 25 percent sends no milestone.
        if (maxScrollPercentage > 25) sendScrollMilestone(25)

        reported = true
    }

    fun flush() {
        reportEngagement()
    }

    private fun sendScrollMilestone(threshold: Int) {
        // At most once per tracker, and only while visible.
        if (!visible || milestoneSent) return
        AnalyticsService.trackQualityView(articleId, threshold)
        milestoneSent = true
    }

    private fun sendActiveTimeEvent(activeSec: Long, pausedSec: Long) {
        AnalyticsService.trackEvent(
            "article_time_scroll",
            hashMapOf(
                "content_id" to articleId,
                "time_active" to activeSec,
                "time_paused" to pausedSec,
                "scroll_article_end_reached" to articleEndReached
            )
        )
    }

    private fun logEngagement(depth: Int, activeSec: Long, pausedSec: Long) {
        AnalyticsService.trackScreenLeave(
            scrollReached = depth,
            timeActive = activeSec,
            timePaused = pausedSec
        )
    }

    private fun accumulatePausedTime() {
        pauseTimeMillis?.let { pauseTime ->
            totalPausedMillis += (System.currentTimeMillis() - pauseTime)
            pauseTimeMillis = null
        }
    }
}
