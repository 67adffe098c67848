/*
 * Maps an incoming deep link to a DeepLinkNavigationBundle that holds a tab, an action name and
 * string parameters. process runs the path through an ordered chain of prefix, substring and regex
 * tests and returns on the first one that matches, falling back to the in-app browser. Section and
 * region lists are fetched from the DeepLinkSource when first needed and kept in two sets on the
 * instance, which isValidSection and the region lookup inside process share. Because many tests
 * overlap, moving one ahead of another changes which action a path gets.
 */
package app.deeplink2

import android.net.Uri
import app.deeplink.PodcastDeepLink
import app.deeplink.PodcastDeepLinkParser
import com.pritefen.MainTab
import com.zenvafen.core.model.data.RegionDeepLinkEntity
import com.zenvafen.core.model.data.SectionDeepLinkEntity
import java.net.URL

class DeepLinkProcessor(private val deepLinkRepository: DeepLinkSource) {

    companion object {}

    /**
     * Regions fetched from the repository on first need and kept for the life of this instance;
     * the shown code never clears or refreshes them.
     */
    private val regions = hashSetOf<RegionDeepLinkEntity>()
    /**
     * Sections fetched lazily, as for regions. If the repository returns an empty list, the set
     * stays empty and the next call fetches again.
     */
    private val sections = hashSetOf<SectionDeepLinkEntity>()

    /**
     * Accepts a key that exactly matches a section's key or title, or that has the form
     * most-recent- followed by a region name or deepLinkKey in lower case. Sections are checked
     * first, so regions are only loaded when no section matches.
     */
    private suspend fun isValidSection(sectionKey: String): Boolean {
        if (sections.isEmpty()) {
            sections.addAll(deepLinkRepository.getSectionList())
        }
        // Check top-level section
        if (sections.any { it.key == sectionKey || it.title == sectionKey }) {
            // Comparison is case-sensitive on both key and title.
            return true
        }
        // Check regions for most-recent-{region}
        if (regions.isEmpty()) {
            regions.addAll(deepLinkRepository.getRegionsList())
        }
        // The region side is lower-cased but sectionKey is not: with regionName "Utrecht",
        // "most-recent-utrecht" matches and "most-recent-Utrecht" does not.
        return regions.any {
            sectionKey == "most-recent-${it.regionName.lowercase()}" ||
                sectionKey == "most-recent-${it.deepLinkKey.lowercase()}"
        }
    }

    /**
     * The first matching rule wins, so the order of the checks below is part of the behaviour.
     * Most rules test only path; deepLinkUrl is forwarded as a parameter, searched for
     * "inapp-krant", or used to read query parameters.
     */
    suspend fun process(deepLinkUrl: String, path: String, sectionTitle: String?): DeepLinkNavigationBundle {

        // The word may appear anywhere in the path. If the key is not a known section, processing
        // continues with the later rules instead of returning.
        if (path.contains("sections")) {
            // split always yields at least one element, so the key is never null, but a trailing
            // slash gives an empty key: "/sections/sport" gives "sport", "/sections/sport/" gives
            // "".
            val sectionKey = path.split("/").lastOrNull() ?: ""
            if (isValidSection(sectionKey)) {
                // When no title is passed, it comes from the key with its first character
                // upper-cased, so "sport" becomes "Sport".
                val sectionTitle = sectionTitle ?: sectionKey.replaceFirstChar { it.uppercase() }
                return DeepLinkNavigationBundle(
                    MainTab.NO_CHANGES_NEEDED,
                    "HANDLE_SECTION_DEEPLINK",
                    hashMapOf("section_key" to sectionKey, "section_title" to sectionTitle)
                )
            }
        }
        if (path.startsWith("/add_net_binnen_widget")) {
            return DeepLinkNavigationBundle(
                MainTab.NO_CHANGES_NEEDED,
                "ADD_NET_BINNEN_WIDGET",
                hashMapOf()
            )
        }
        if (path.startsWith("/live")) {
            return DeepLinkNavigationBundle(
                MainTab.NO_CHANGES_NEEDED,
                "HANDLE_LIVE_BLOG_NATIVELY",
                hashMapOf("deeplink_url" to deepLinkUrl)
            )
        }
        // These prefixes must be tested before the plain "/video" rule below, since "/videos" and
        // every "/video/..." path also start with "/video" and would otherwise be treated as a
        // single-video link.
        if(path.startsWith("/videos") ||
            path.startsWith("/play") ||
            path.startsWith("/video/playlist/") ||
            path.startsWith("/video/kanaal/") ||
            path.startsWith("/video/serie/") ||
            path.startsWith("/video/hashtag/") ||
            path.startsWith("/video/sectie/")
        ) {
            return DeepLinkNavigationBundle(
                MainTab.VIDEO,
                "HANDLE_VIDEO_WORLD_NATIVELY",
                // The video destination parses the path below /video (e.g. "/serie/12-foo")
                hashMapOf("deeplink_videos" to path.replaceFirst(Regex("^/video/"), "/"))
            )
        }
        if (path.startsWith("/video")) {
            var videoId = ""
            // Takes five or more digits that follow "-" or "~p" and are followed by the end, "/"
            // or "?". "/video/clip-123456" yields "123456"; "/video/clip-1234" has too few digits,
            // so videoId stays empty and an empty id is still sent.
            val re = Regex("(?:-|~p)(\\d{5,})(?:$|/|\\?)")
            val match = re.find(path)
            if (match != null) {
                videoId = match.groupValues.getOrNull(1) ?: ""
            }
            return DeepLinkNavigationBundle(
                MainTab.NO_CHANGES_NEEDED,
                "HANDLE_VIDEO_WORLD_NATIVELY",
                hashMapOf("videoId" to videoId)
            )
        }
        if (path.startsWith("/productie")) {
            // Everything after the first hyphen: "/productie/foo-bar-12" gives "bar-12". With no
            // hyphen, substringAfter returns the whole path.
            val videoId = path.substringAfter("-")
            return DeepLinkNavigationBundle(
                MainTab.NO_CHANGES_NEEDED,
                "HANDLE_VIDEO_WORLD_NATIVELY",
                hashMapOf("videoId" to videoId)
            )
        }

        if (path.startsWith("/fun")) {
            return DeepLinkNavigationBundle(
                MainTab.NO_CHANGES_NEEDED,
                "HANDLE_FUN_WORLD_NATIVELY",
                hashMapOf("deeplink_games" to deepLinkUrl)
            )
        }
        // Substring test, so "vacatures" anywhere in the path opens the vacancies screen on the
        // region tab.
        if (path.contains("vacatures")) {
            return DeepLinkNavigationBundle(
                MainTab.REGION,
                "HANDLE_VACANCIES_NATIVELY", hashMapOf("deeplink_url" to deepLinkUrl, "section_title" to "Vacatures")
            )
        }

        if (path.startsWith("/podcasts")) {
            // A new parser is created on each call and reads the full URL, not path.
            val podcastDeepLinkParser = PodcastDeepLinkParser()

            val destination: PodcastDeepLink? = podcastDeepLinkParser.parse(deepLinkUrl)
            return when (destination) {
                is PodcastDeepLink.Destination -> DeepLinkNavigationBundle(MainTab.SUPER_MENU,
                    "HANDLE_PODCAST_DESTINATION_NATIVELY", hashMapOf("deeplink_podcasts" to deepLinkUrl))
                is PodcastDeepLink.Player -> DeepLinkNavigationBundle(MainTab.SUPER_MENU,
                    "HANDLE_PODCAST_PLAYER_NATIVELY",
                    hashMapOf("podcastPlayerId" to destination.playerId))
                // If the URL cannot be parsed, the podcast destination is still opened, with no
                // parameters.
                null ->  DeepLinkNavigationBundle(MainTab.SUPER_MENU, "HANDLE_PODCAST_DESTINATION_NATIVELY", hashMapOf())
            }

        }
        if (path.startsWith("/voetbalcenter") || path.startsWith("/footballcentre") ||
            path.startsWith("/footballcenter")
        ) {
            return DeepLinkNavigationBundle(
                MainTab.NO_CHANGES_NEEDED,
                "HANDLE_FOOTBALL_CENTER_NATIVELY",
                hashMapOf(
                    "deeplink_url" to deepLinkUrl,
                    "section_title" to (sectionTitle?: "")
                )
            )
        }
        if (path
                .startsWith("/tv-gids")
        ) {
            return DeepLinkNavigationBundle(
                MainTab.SUPER_MENU,
                "HANDLE_TVGUIDE_NATIVELY",
                hashMapOf(
                    "deeplink_url" to deepLinkUrl,
                    "section_title" to (sectionTitle ?: "")
                )
            )
        }
        try {
            // Only a path exactly equal to the path of this fixed URL matches; any exception from
            // building the URL is caught and processing goes on to the next rule.
            val url = URL("https://www.newspaper.example/familieberichten")
            val oldUrlPath: String = url.path
            if (oldUrlPath == path) {
                return DeepLinkNavigationBundle(
                    MainTab.SUPER_MENU,
                    "HANDLE_OBITUARIES_NATIVELY",
                    hashMapOf(
                        "deeplink_url" to deepLinkUrl,
                        "section_title" to (sectionTitle ?: "")
                    )
                )
            }
        } catch (e: Exception) {
        }
        // Tests the whole URL rather than the path, so the text may sit in the host, path or
        // query.
        if (deepLinkUrl.contains("inapp-krant"))
            return DeepLinkNavigationBundle(
                MainTab.NO_CHANGES_NEEDED,
                "HANDLE_DIGITAL_PAPER",
                hashMapOf(
                    "deeplink_url" to deepLinkUrl
                )
            )
        if (path.startsWith("/integratie")) {
            // Both values are read from query parameters of the full URL, and defaults are used
            // when a parameter is missing; the bundle's deeplink_url is the page address, not the
            // link itself.
            val pageUrl =
                Uri.parse(deepLinkUrl).getQueryParameter("path")
                    ?: "https://www.newspaper.example"

            val pageTitle =
                Uri.parse(deepLinkUrl).getQueryParameter("title") ?: "Regional Newspaper"

            return DeepLinkNavigationBundle(
                MainTab.SUPER_MENU,
                "HANDLE_INTEGRATION_PAGE",
                hashMapOf(
                    "deeplink_url" to pageUrl,
                    "WEBVIEW_TITLE" to pageTitle
                )
            )
        }
        // Matches only "/regio" or "/regio/". Longer paths such as "/regio/wijzigen" fall through
        // to the rules below.
        val regionRegex = "^/regio/?$".toRegex()
        val isRegionUrl = regionRegex.matches(path)
        if (isRegionUrl) {
            return DeepLinkNavigationBundle(
                MainTab.REGION,
                "HANDLE_REGION_NATIVELY",
                hashMapOf(
                    "deeplink_url" to deepLinkUrl
                )
            )
        }
        // Prefix test, so any path beginning with "/home" lands here.
        if (path.startsWith("/home"))
            return DeepLinkNavigationBundle(
                MainTab.NEWS,
                "HANDLE_HOME",
                hashMapOf()
            )
        if (path.startsWith(
                "/regio/wijzigen"
            )
        )
            return DeepLinkNavigationBundle(
                MainTab.REGION,
                "HANDLE_CHANGE_REGION_NATIVELY",
                hashMapOf("deeplink_url" to deepLinkUrl)
            )
        if (path.startsWith("/privacy")) {
            return DeepLinkNavigationBundle(
                MainTab.SUPER_MENU,
                "HANDLE_PRIVACY_NATIVELY",
                hashMapOf("deeplink_url" to deepLinkUrl)
            )
        }
        // Both settings pages share one action; the screen is picked from the forwarded URL.
        if (path.startsWith("/detail/push-settings") || path.startsWith("/detail/dark-mode-settings")) {
            return DeepLinkNavigationBundle(
                MainTab.NO_CHANGES_NEEDED,
                "HANDLE_PUSH_SETTING_NATIVELY",
                hashMapOf("deeplink_url" to deepLinkUrl)
            )
        }
        if (path.startsWith("/detail/login") || path.startsWith("/inloggen")) {
            return DeepLinkNavigationBundle(
                MainTab.NO_CHANGES_NEEDED,
                "HANDLE_LOGIN",
                hashMapOf()
            )
        }
        if (path.startsWith("/detail/tip-de-redactie")) {
            return DeepLinkNavigationBundle(
                MainTab.NO_CHANGES_NEEDED,
                "HANDLE_REPORT_NEWS_NATIVELY",
                hashMapOf("deeplink_url" to deepLinkUrl)
            )
        }
        if (path.startsWith("/detail/home"))
            return DeepLinkNavigationBundle(
                MainTab.NEWS,
                "HANDLE_SECTION_DEEPLINK",
                hashMapOf(
                    "deeplink_url" to deepLinkUrl,
                    "section_key" to "home"
                )
            )
        // The "/algemeen" path is mapped to the "nieuws" section key with a fixed title.
        if (path.startsWith("/algemeen")) {
            return DeepLinkNavigationBundle(
                MainTab.NEWS,
                "HANDLE_SECTION_DEEPLINK",
                hashMapOf("section_key" to "nieuws", "section_title" to "Algemeen")
            )
        }
        // "/weer" must match exactly or be followed by "/", so "/weerbericht" is not handled here.
        if (path.startsWith("/weer/") || path == "/weer" || path.startsWith("/meteo")) {
            return DeepLinkNavigationBundle(
                MainTab.NEWS,
                "HANDLE_SECTION_DEEPLINK",
                hashMapOf("section_key" to "weather")
            )
        }
        if (path.startsWith("/mijngids"))
            return DeepLinkNavigationBundle(
                MainTab.NEWS,
                "deeplink_my_guide",
                hashMapOf(
                    "deeplink_url" to deepLinkUrl
                )
            )
        // Substring test on either phrase; a passed title wins over the default.
        if (path.contains("net-binnen") || path.contains("most-recent")) {
            return DeepLinkNavigationBundle(
                MainTab.NEWS, "HANDLE_SECTION_DEEPLINK",
                hashMapOf("section_key" to "most-recent", "section_title" to (sectionTitle ?: "Net binnen"))
            )
        }
        if (path.startsWith("/campaign-")) {
            return DeepLinkNavigationBundle(
                MainTab.NEWS, "deeplink_most_recent", hashMapOf("deeplink_url" to deepLinkUrl)
            )
        }
        var regionName: String? = null
        // Captures the first path segment of word characters and hyphens: "/utrecht/foo~a12" gives
        // group 0 "/utrecht/" and group 1 "utrecht". Any match has four group values, so the size
        // check only filters out a missing match, such as a path without a leading slash.
        val regiomatches = "^\\/((\\w|-)*)(\\/)?".toRegex().find(path)?.groupValues
        if (regiomatches != null && regiomatches.size > 1) {
            if ((regions.isEmpty()))
                regions.addAll(deepLinkRepository.getRegionsList())
            // For "/regio/amsterdam/x" the region name is the next segment, "amsterdam"; otherwise
            // the first segment is compared case-sensitively with each region's deepLinkKey, and
            // regionName stays null when none matches.
            regionName = if (regiomatches[0] == "/regio/") {
                path.removePrefix("/regio/").substringBefore("/")
            } else
                regions.find {
                    it.deepLinkKey == regiomatches[1]
                }?.regionName
        }
        // Finds "~a" or "~va" plus letters and digits, so "/utrecht/title~a1b2c3/" gives id
        // "1b2c3". With a known region the article opens on the region tab and the region name is
        // sent as section_key.
        val articleMatch = "~v?a([a-zA-Z0-9]+)".toRegex().find(path)?.groupValues
        if (articleMatch != null && articleMatch.size > 1) {
            return if (regionName == null)
                DeepLinkNavigationBundle(
                    MainTab.NO_CHANGES_NEEDED,
                    "HANDLE_ARTICLE_DETAIL",
                    hashMapOf("article_id" to articleMatch[1])
                )
            else
                DeepLinkNavigationBundle(
                    MainTab.REGION,
                    "HANDLE_ARTICLE_DETAIL",
                    hashMapOf("article_id" to articleMatch[1],
                        "section_key" to regionName))
        }
        // Same handling for the "/article/<id>" form, checked only when no "~a" id was found.
        val provincialArticleMatch = "/article/([a-zA-Z0-9]+)/?".toRegex().find(path)?.groupValues
        if (provincialArticleMatch != null && provincialArticleMatch.size > 1) {
            return if (regionName == null)
                DeepLinkNavigationBundle(
                    MainTab.NO_CHANGES_NEEDED,
                    "HANDLE_ARTICLE_DETAIL",
                    hashMapOf("article_id" to provincialArticleMatch[1])
                )
            else
                DeepLinkNavigationBundle(
                    MainTab.REGION,
                    "HANDLE_ARTICLE_DETAIL",
                    hashMapOf("article_id" to provincialArticleMatch[1],
                        "section_key" to regionName))
        }
        // Dossier ids may also contain hyphens: "~dabc-1" gives "abc-1". Article matches are
        // checked first, so a path with both opens the article.
        val dossierMatch = "~d([a-zA-Z0-9-]+)".toRegex().find(path)?.groupValues
        if (dossierMatch != null && dossierMatch.size > 1) {
            return DeepLinkNavigationBundle(
                MainTab.NEWS,
                "deeplink_dossier",
                hashMapOf("dossierId" to dossierMatch[1])
            )
        }
        val provincialDossierMatch = "/dossier/([a-zA-Z0-9-]+)/?".toRegex().find(path)?.groupValues
        if (provincialDossierMatch != null && provincialDossierMatch.size > 1) {
            return DeepLinkNavigationBundle(
                MainTab.NEWS,
                "deeplink_dossier",
                hashMapOf("dossierId" to provincialDossierMatch[1])
            )
        }
        // These read-later and listen-later rules come after the article and dossier regexes, so a
        // path that also carries such an id is routed there instead.
        if (path.startsWith("/detail/lees-later")) {
            return DeepLinkNavigationBundle(
                MainTab.SUPER_MENU,
                "deeplink_read_later",
                hashMapOf("deeplink_url" to deepLinkUrl)
            )
        }
        if (path.startsWith("/detail/luister-later")) {
            return DeepLinkNavigationBundle(
                MainTab.SUPER_MENU,
                "deeplink_listen_later",
                hashMapOf("deeplink_url" to deepLinkUrl)
            )
        }
        // Try to resolve as a section key from the URL path
        if (regiomatches != null && regiomatches.size > 1) {
            // Last attempt: the first path segment is treated as a section key, which may trigger
            // the section and region fetches. "/sport" with a valid "sport" key opens it on the
            // news tab, unlike the "sections" rule, which leaves the tab unchanged.
            val possibleKey = regiomatches[1]
            if (isValidSection(possibleKey)) {
                val sectionTitle = sectionTitle ?: possibleKey.replaceFirstChar { it.uppercase() }
                return DeepLinkNavigationBundle(
                    MainTab.NEWS,
                    "HANDLE_SECTION_DEEPLINK",
                    hashMapOf("section_key" to possibleKey, "section_title" to sectionTitle)
                )
            }
        }
        // Fallback for every path no earlier rule claimed: the full URL opens in the in-app
        // browser.
        return DeepLinkNavigationBundle(
            MainTab.NO_CHANGES_NEEDED,
            "inapp_browser",
            hashMapOf("deeplink_url" to deepLinkUrl)
        )
    }
}
