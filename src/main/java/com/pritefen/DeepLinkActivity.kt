/*
 * Turns incoming links into navigation for the main screen. URIs from handleDeepLink, the login
 * result and handleIntentData all go to the view model, whose deep-link LiveData then delivers a
 * DeepLinkNavigationBundle. onCreate passes each bundle first to selectTab and then to
 * dispatchDeepLink, which chooses a screen, activity or browser by the bundle's action string.
 * Most destination helpers cast this to MainActivity to reach its navController, so those paths
 * throw ClassCastException in any subclass that is not a MainActivity.
 */
package com.pritefen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import authentication.AuthSessionStore
import authentication.AuthenticationService
import app.browser.CustomTabsOpener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pritefen.mcdpg.AdProperties
import com.pritefen.mcdpg.AdPropertiesProvider
import com.pritefen.bralavio.BralaVioActivity
import com.pritefen.settings.SettingsActivity
import com.mecom.bd.nl.R
import app.deeplink2.DeepLinkNavigationBundle
import app.deeplink2.DeepLinkTarget
import app.extensions.navigateIfExists
import app.extensions.requestWidgetPin
import nl.garnolin.mcdpg.amalia.audio.playback.ui.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.video.overlay.data.MCDPGAmaliaVideoOverlayAdProperties
import nl.garnolin.mcdpg.amalia.video.overlay.ui.MCDPGAmaliaVideoOverlayFactory

abstract class DeepLinkActivity : UpdateActivity(), DeepLinkHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is bound to this activity's lifecycle, and null results are ignored.
        viewModel.getDeeplinkLiveData().observe(
            this,
            ObserverFunctionAdapter { result ->
                if (result != null) {
                    // The tab is chosen before dispatching, so navigation happens inside the
                    // selected tab; openArticle may switch the tab again.
                    selectTab(result.worldIndex, result.payload)
                    dispatchDeepLink(result)
                }
            }
        )
    }

    /**
     * The activity's referrer goes with the URI so the view model can see where the link came
     * from.
     */
    override fun handleDeepLink(url: Uri, title: String?) {
        viewModel.handleDeepLink(DeepLinkTarget(url, this.referrer, title))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model's deep-link state is cleared when the activity is destroyed.
        viewModel.clearViewModel()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 12 is the request code of the login screen started in openLogin
        if (requestCode == 12 && resultCode == RESULT_OK && data != null) {
            // Only a successful login result that carries a data URI is fed back into the
            // deep-link flow, together with the current referrer.
            data.data?.let { url -> viewModel.handleDeepLink(DeepLinkTarget(url, this.referrer)) }
        }
    }

    private fun dispatchDeepLink(bundle: DeepLinkNavigationBundle) {
        // This when has no else branch, so an unknown action string does nothing.
        when (bundle.action) {
            "HANDLE_SECTION_DEEPLINK" -> {
                // Only the weather section gets a title injected; every other section key passes
                // through unchanged.
                val adjusted = addSectionTitleForWeather(bundle)
                openSection(adjusted.sectionKey, adjusted.sectionTitle)
            }
            "HANDLE_DIGITAL_PAPER" -> openDigitalPaper(bundle.deepLinkUrl)
            "HANDLE_LOGIN" -> openLogin(bundle.deepLinkUri)
            "HANDLE_PODCAST_DESTINATION_NATIVELY" -> openPodcasts(bundle.payload)
            "deeplink_read_later" -> openReadLater()
            "deeplink_listen_later" -> openListenLater()
            "HANDLE_VIDEO_WORLD_NATIVELY" -> {
                val videoId = bundle.videoId
                // A link that names a specific video plays it in the overlay; otherwise the video
                // world opens with the link's parameters.
                if (videoId != null) {
                    playVideoOverlay(videoId)
                } else {
                    openVideoWorld(bundle.payload)
                }
            }
            "HANDLE_PRIVACY_NATIVELY" -> openPrivacySettings()
            "HANDLE_FUN_WORLD_NATIVELY" -> openFunWorld(bundle.payload)
            "HANDLE_PUSH_SETTING_NATIVELY" -> SettingsActivity.start(applicationContext)
            "HANDLE_CHANGE_REGION_NATIVELY" -> openRegionPicker()
            "HANDLE_OBITUARIES_NATIVELY" -> openObituaries(bundle.sectionTitle)
            "HANDLE_FOOTBALL_CENTER_NATIVELY" -> openFootballCenter(bundle.deepLinkUrl, bundle.sectionTitle)
            "HANDLE_ARTICLE_DETAIL" -> {
                val articleId = bundle.articleId
                // An article link without an id is dropped.
                if (articleId != null) {
                    openArticle(articleId, bundle.payload, bundle.worldIndex)
                }
            }
            "HANDLE_PODCAST_PLAYER_NATIVELY" -> {
                val podcastId = bundle.podcastPlayerId
                // A podcast player link without an id is dropped.
                if (podcastId != null) {
                    playPodcast(podcastId)
                }
            }
            "HANDLE_REPORT_NEWS_NATIVELY" -> openBralaVio()
            "HANDLE_VACANCIES_NATIVELY" -> openVacancies(bundle.deepLinkUrl, bundle.sectionTitle)
            "HANDLE_HOME" -> openHome()
            "HANDLE_INTEGRATION_PAGE" -> openIntegrationPage(bundle.deepLinkUrl, bundle.payload["WEBVIEW_TITLE"])
            "HANDLE_LIVE_BLOG_NATIVELY" -> openSelriTia(bundle.deepLinkUrl)
            "HANDLE_TVGUIDE_NATIVELY" -> openTvGuide(bundle.deepLinkUrl, bundle.sectionTitle)
            "HANDLE_MAILTO_NATIVELY" -> openMailto(bundle.deepLinkUri)
            "deeplink_dossier" -> openDossier(bundle.dossierId)
            "HANDLE_EXTERNAL_DOMAIN", "inapp_browser", "HANDLE_CAMPAIGN_NATIVELY" -> openExternalUrl(bundle.deepLinkUrl)
            "ADD_NET_BINNEN_WIDGET" -> applicationContext.requestWidgetPin()
        }
    }

    private fun addSectionTitleForWeather(bundle: DeepLinkNavigationBundle): DeepLinkNavigationBundle {
        return if (bundle.sectionKey == "weather") {
            // This is the same HashMap object as bundle.payload, not a copy, so the put also
            // changes the original bundle's payload, and the copied bundle shares that map.
            val mutablePayload = bundle.payload
            val weatherTitle = getString(R.string.weather_section_title)
            mutablePayload["section_title"] = weatherTitle
            bundle.copy(payload = mutablePayload)
        } else {
            bundle
        }
    }

    /**
     * Request code 12 must match the check in onActivityResult, or the result from the login
     * screen is never handled.
     */
    private fun openLogin(url: Uri?) {
        @Suppress("DEPRECATION")
        startActivityForResult(
            AuthenticationService.createLoginIntent(this, forResult = true).apply { data = url },
            12
        )
    }

    private fun openMailto(url: Uri?) {
        // ACTION_SENDTO with the mailto URI hands the message to a mail app;
        // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
        startActivity(Intent(Intent.ACTION_SENDTO).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = url
        })
    }

    private fun openDigitalPaper(url: String?) {
        // A null URL is ignored; the screen title always comes from a string resource, not from
        // the link.
        if (url != null) {
            (this as MainActivity).navController.navigate(
                R.id.action_to_in_digital_paper,
                bundleOf(
                    "WEBVIEW_URL" to url,
                    "WEBVIEW_TITLE" to getString(R.string.digital_paper)
                )
            )
        }
    }

    private fun openTvGuide(url: String?, sectionTitle: String?) {
        // A null URL is ignored, and the title is the fixed TV guide string.
        if (url != null) {
            (this as MainActivity).navController.navigateIfExists(
                R.id.action_to_tvguide,
                bundleOf(
                    "WEBVIEW_URL" to url,
                    "WEBVIEW_TITLE" to getString(R.string.tvguide)
                )
            )
        }
    }

    private fun openIntegrationPage(url: String?, title: String?) {
        // Unlike the digital paper and TV guide screens, this one takes its title from the link
        // payload's WEBVIEW_TITLE entry.
        if (url != null) {
            (this as MainActivity).navController.navigate(
                R.id.action_to_in_integration_page,
                bundleOf("WEBVIEW_URL" to url, "WEBVIEW_TITLE" to title)
            )
        }
    }

    /**
     * This helper has no null check, so a null URL or title goes into the bundle as null.
     */
    private fun openVacancies(url: String?, customTitle: String?) {
        (this as MainActivity).navController.navigateIfExists(
            R.id.action_to_vacancies_screen,
            bundleOf("WEBVIEW_URL" to url, "WEBVIEW_TITLE" to customTitle)
        )
    }

    private fun openFootballCenter(url: String?, customTitle: String?) {
        // A null URL is ignored; the title and key both come from string resources.
        if (url != null) {
            (this as MainActivity).navController.navigateIfExists(
                R.id.action_to_football_center,
                bundleOf(
                    "WEBVIEW_URL" to url,
                    "WEBVIEW_TITLE" to getString(R.string.football_center),
                    "WEBVIEW_KEY" to getString(R.string.key_football_center)
                )
            )
        }
    }

    private fun openObituaries(title: String?) {
        (this as MainActivity).navController.navigateIfExists(
            R.id.action_to_obituaries,
            bundleOf("WEBVIEW_TITLE" to title)
        )
    }

    private fun openBralaVio() {
        BralaVioActivity.launch(applicationContext)
    }

    /**
     * A null title becomes an empty string, while a null key is passed through as null.
     */
    private fun openSection(sectionKey: String?, title: String?) {
        (this as MainActivity).navController.navigateIfExists(
            R.id.action_to_section_screen,
            bundleOf("key" to sectionKey, "title" to title.orEmpty())
        )
    }

    /**
     * Only the deeplink_podcasts entry of the payload is forwarded; if it is missing, the argument
     * is null.
     */
    private fun openPodcasts(parameters: HashMap<String, String>) {
        (this as MainActivity).navController.navigate(
            R.id.podcast_screen,
            bundleOf("deeplink_podcasts" to parameters["deeplink_podcasts"])
        )
    }

    private fun openReadLater() {
        (this as MainActivity).navController.navigate(R.id.read_later_screen)
    }

    /**
     * This opens the same destination as read later, with a flag that selects its podcasts tab.
     */
    private fun openListenLater() {
        (this as MainActivity).navController.navigate(
            R.id.read_later_screen,
            bundleOf("podcasts_tab_active" to true)
        )
    }

    private fun openPrivacySettings() {
        val intent = SettingsActivity.createOpenTermsIntent(applicationContext)
        applicationContext.startActivity(intent)
    }

    /**
     * Launching single-top avoids stacking a second copy of the video screen when it is already on
     * top.
     */
    private fun openVideoWorld(parameters: HashMap<String, String>) {
        (this as MainActivity).navController.navigate(
            R.id.menu_video,
            bundleOf("deeplink_videos" to parameters["deeplink_videos"]),
            NavOptions.Builder().setLaunchSingleTop(true).build()
        )
    }

    private fun playVideoOverlay(videoId: String) {
        // When there is no stored user info, the overlay gets a null user id.
        val userSub = AuthSessionStore.getUserInfo()?.sub
        // The ad properties are narrowed to the overlay's own type by withoutIds in the companion
        // object.
        val adProperties = AdPropertiesProvider().buildAdProperties().withoutIds()
        val intent = MCDPGAmaliaVideoOverlayFactory.create(
            applicationContext,
            videoId,
            R.style.BrandedVideoOverlay,
            userSub,
            adProperties
        )
        startActivity(intent)
    }

    private fun playPodcast(podcastId: String) {
        val intent = MCDPGAudioIntentFactory.create().createPodcastIntent(applicationContext, podcastId, false)
        startActivity(intent)
    }

    private fun openFunWorld(deepLinkParameters: HashMap<String, String>) {
        (this as MainActivity).navController.navigate(
            R.id.menu_fun,
            bundleOf("deeplink_games" to deepLinkParameters["deeplink_games"]),
            NavOptions.Builder().setLaunchSingleTop(true).build()
        )
    }

    private fun openRegionPicker() {
        (this as MainActivity).navController.navigate(R.id.region_picker)
    }

    private fun openDossier(dossierId: String?) {
        (this as MainActivity).navController.navigate(R.id.action_to_dossier_screen, bundleOf("dossierId" to dossierId))
    }

    private fun openArticle(articleId: String, payload: HashMap<String, String>, tab: MainTab) {
        // A cast failure here throws before the try block, so it is not reported to Crashlytics.
        val navController = (this as MainActivity).navController

        // If currentDestination is null, the comparison is true, so the news tab is selected unless tab is a
        // region tab.
        if (!tab.isRegion() && navController.currentDestination?.id != R.id.region_tab) {
            selectTab(MainTab.NEWS, payload)
        }

        // Only the exact string "true" counts; a missing entry or "TRUE" gives false.
        val fromWidget = payload["fromWidgetOpen"] == "true"
        // A failed navigation is printed and reported to Crashlytics instead of crashing the
        // activity.
        try {
            navController.navigate(
                R.id.article_screen,
                bundleOf(
                    "articleIds" to arrayOf(articleId),
                    "selectedArticleId" to articleId,
                    "fromWidgetOpen" to fromWidget
                )
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    private fun openSelriTia(url: String?) {
        if (url != null) {
            // The live blog opens in a custom tab with a null second argument, whereas
            // openExternalUrl passes an empty string.
            CustomTabsOpener.openUrl(url, null, applicationContext)
        }
    }

    private fun openExternalUrl(url: String?) {
        if (url != null) {
            // The activity intent's data is cleared, so a later handleIntentData call forwards a
            // null URI instead of this one.
            intent.data = null
            CustomTabsOpener.openUrl(url, "", applicationContext)
            // After the browser opens, the view model's deep-link state is reset.
            viewModel.resetDeeplink()
        }
    }

    private fun openHome() {
        // finishAffinity closes this task's activities before the consent screen starts;
        // addFlags(0) adds no flags.
        finishAffinity()
        val intent = Intent(this, ConsentPrivacyActivity::class.java).addFlags(0)
        startActivity(intent)
    }

    /**
     * The Navigation component gets the first chance to handle the launch intent, and only links
     * it rejects go to the view model.
     */
    fun handleIntentData() {
        val activity = this as MainActivity
        // When handleDeepLink returns false, the intent's URI, possibly null, goes to the view model.
        if (!activity.navController.handleDeepLink(activity.intent)) {
            viewModel.handleDeepLink(DeepLinkTarget(activity.intent.data, activity.referrer))
            // The data is cleared after forwarding, so calling this again does not route the same
            // URI twice.
            activity.intent.data = null
        }
    }

    companion object {
        /**
         * Copies four fields, cxenseSeg, cxenseSegM, advertisingId and dmpId, into the overlay's
         * ad property type.
         */
        private fun AdProperties.withoutIds(): MCDPGAmaliaVideoOverlayAdProperties {
            return MCDPGAmaliaVideoOverlayAdProperties(
                cxenseSeg,
                cxenseSegM,
                advertisingId,
                dmpId
            )
        }
    }
}
