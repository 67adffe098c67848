/*
 * Fans analytics events out to every registered strategy after adding the current page context,
 * login state, account id, push token and page view id. A screen_info event starts a new page
 * view: it regenerates the page view id, stores the page fields that later events inherit, and may
 * count a daily screen view in the database. Strategies must be added with addStrategy before
 * events reach any backend, because an event tracked with no strategies goes nowhere. The maps and
 * set are plain hash collections with no locking, while the reach flag is volatile because an IO
 * coroutine writes it.
 */
package analytics

import android.content.Context
import app.extensions.filterNonNullValues
import authentication.AuthSessionStore
import com.dallania.module.network.model.TeaserInfo
import com.pritefen.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.LocalDate
import teasers.TeaserInfoCache

object AnalyticsService {
    /**
     * Set semantics mean the same strategy instance added twice still receives each event only
     * once.
     */
    private val strategies = hashSetOf<AnalyticsStrategy>()
    /**
     * Page context saved from the latest screen_info and copied into every other event; only
     * clearPageData or the next screen_info replaces it.
     */
    private val pageData = hashMapOf<String, Any?>()
    private var pushToken: String? = null

    /**
     * Once true, trackQualitativeReach stops touching the database for the rest of the process.
     */
    @Volatile
    private var qualitativeReachSent = false

    /**
     * Adds logged_in info and push token to the given analytics map.
     */
    private fun addUserAndPushInfo(analyticsMap: HashMap<String, Any?>) {
        if (AuthSessionStore.isLoggedIn()) {
            analyticsMap["logged_in"] = "yes"
            // account_id is written only when logged in and the user info has a sub; otherwise any
            // account_id the caller supplied stays as it was.
            AuthSessionStore.getUserInfo()?.sub?.let { userId ->
                analyticsMap["account_id"] = userId
            }
        } else {
            analyticsMap["logged_in"] = "no"
        }
        pushToken?.let { token ->
            analyticsMap["push_token"] = token
        }
    }

    fun trackEvent(key: String, analyticsMap: HashMap<String, Any?>, context: Context? = null) {
        // A screen_info event defines the page, so its four page fields are saved even when
        // absent, because a missing key reads as null.
        if (key == "screen_info") {
            PageViewIds.regeneratePageViewId()
            pageData["page_type"] = analyticsMap["page_type"]
            pageData["page_navpath"] = analyticsMap["page_navpath"]
            pageData["page_category"] = analyticsMap["page_category"]
            pageData["page_screen_name"] = analyticsMap["page_screen_name"]
            trackQualitativeReach(context)
        } else {
            // Other events have these keys overwritten with the saved values, replacing any
            // page_type the caller set; before the first screen_info they become null.
            analyticsMap["page_type"] = pageData["page_type"]
            analyticsMap["page_navpath"] = pageData["page_navpath"]
            analyticsMap["page_category"] = pageData["page_category"]
            analyticsMap["page_screen_name"] = pageData["page_screen_name"]
        }
        // The world identifier comes from setPageWorldIdentifier rather than from screen_info, and
        // is applied to every event, screen_info included.
        analyticsMap["page_world_identifier"] = pageData["page_world_identifier"]
        analyticsMap["pageviewid"] = PageViewIds.pageViewId
        addUserAndPushInfo(analyticsMap)

        // Strategies receive a new map built by filterNonNullValues, while the caller's map has
        // already been changed in place by the steps above.
        val analyticsMapWithNoNulls: HashMap<String, Any?> = HashMap(analyticsMap.filterNonNullValues())

        // Iteration runs over a HashSet, so the order in which strategies receive an event is not
        // defined.
        for (strategy in strategies) {
            strategy.trackEvent(key, analyticsMapWithNoNulls)
        }
    }

    fun trackScreenInfo(
        bundle: HashMap<String, Any?>,
        context: Context,
    ) = trackEvent("screen_info", bundle, context)

    fun trackClicks(map: HashMap<String, Any?>) = trackEvent("clicks", map)
    fun trackTeaserClick(map: HashMap<String, Any?>) = trackEvent("teaser_click", map)
    fun trackMenuClick(map: HashMap<String, Any?>) = trackEvent("menu_click", map)
    fun trackQualityView(articleId: String, scrollDepth: Int) = trackEvent("quality_view", hashMapOf("scroll" to scrollDepth, "content_id" to articleId))


    fun trackScreenLeave(
        teasers: List<TeaserInfo>? = null,
        scrollReached: Int? = null,
        timeActive: Long? = null,
        timePaused: Long? = null
    ) {
        // Read before trackEvent, and screen_leave does not regenerate the id, so the event and
        // the cached teasers both refer to the page being left.
        val pageLogId = PageViewIds.pageViewId
        if (teasers != null) {
            TeaserInfoCache.setTeasers(pageLogId, teasers)
        }
        val params = hashMapOf<String, Any?>("pageLogId" to pageLogId)
        // Measurements that are null are left out instead of being sent.
        if (scrollReached != null) params["scroll_reached"] = scrollReached
        if (timeActive != null) params["time_active"] = timeActive
        if (timePaused != null) params["time_paused"] = timePaused
        trackEvent("screen_leave", params)
    }


    fun setCollectionEnabled(enabled: Boolean) {
        for (strategy in strategies) {
            strategy.setCollectionEnabled(enabled)
        }
    }

    fun setUserProperty(key: String, value: String) {
        for (strategy in strategies) {
            strategy.setUserProperty(key, value)
        }
    }

    fun setPageWorldIdentifier(value: String?) {
        pageData["page_world_identifier"] = value
    }

    fun setPushToken(pushToken: String) {
        this.pushToken = pushToken
    }

    fun addStrategy(strategy: AnalyticsStrategy) {
        strategies.add(strategy)
    }

    /**
     * Drops the saved page fields and world identifier; later non-screen_info events carry null
     * for them until new values are set.
     */
    fun clearPageData(){
        pageData.clear()
    }

    fun extractScreenInfo(screenInfoFromMobileApi: Map<String, Any>): Map<String, Any>? {
        // Returns the nested value map, or null when the key is missing or holds something that is
        // not a Map; the cast is unchecked, so key and value types are not verified.
        return screenInfoFromMobileApi["value"] as? Map<String, Any>
    }

    private fun trackQualitativeReach(context: Context?) {
        // Only screen_info calls that carry a Context are counted; trackScreenInfo always supplies
        // one.
        if(qualitativeReachSent || context == null) return
        // Each call creates a new MainScope and moves the database work to IO; the launched job is
        // not kept, so nothing cancels it.
        MainScope().launch {
            withContext(Dispatchers.IO) {
                val today = LocalDate.now().toString()
                val screenInfoDao = AppDatabase.getInstance(context).screenInfoDao
                screenInfoDao.increment(today)
                val todayEntity = screenInfoDao.findByKey(today)
                // Equality makes it fire on the second counted screen of a day: the first screen
                // increments today's row to 1, the second to 2 and sends, after which the flag
                // stops all further counting.
                if(todayEntity != null && todayEntity.amount == 2) {
                    qualitativeReachSent = true
                    trackEvent(key = "qualitative_reach_achieved", analyticsMap = hashMapOf())
                }
            }
        }
    }
}
