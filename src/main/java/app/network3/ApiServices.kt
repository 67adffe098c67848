/*
 * Hands out Retrofit service interfaces, each one built on request by RetrofitFactory from an
 * ApiConfig that sets the base URL, the timeout and any headers. Most methods pass
 * MobileApiConfig, so their base URL goes through ApiConfig.serverUrl and their requests carry the
 * abtests header whenever RemoteConfigUtils returns A/B values. Those methods differ only in which
 * factory method they call and in a timeoutMillis of 1000 (the default), 5000 or 10000. The object
 * holds no state of its own, so the methods can be called in any order, and each call asks the
 * factory again.
 */
package app.network3

import app.network2.RetrofitFactory
import app.article.state.ArticleService
import app.readlater.ReadLaterNetworkService
import app.dossier.DossierNetworkService
import app.network.HomePageService
import app.bralavio.ui.ReportApi
import app.search.SearchApi
import app.section.api.SectionApi
import app.tagpush.repository.TagPushApi
import app.theme.ThemingApi
import app.network2.GameApi
import app.network2.SelriTiaApi
import app.network2.RecommendationApi
import app.network2.RegionNavigationApi
import app.network2.RegionPromotionApi
import app.network2.SectionRecommendationApi
import app.network2.SuperMenuApi
import app.network2.VideoPlaylistApi
import app.network2.PollApi
import evnotix.EvnoTixApi
import zalbenor.ZalbeNorApi
import com.pritefen.push.PushChannelsApi
import com.pritefen.settings.TermsOfUseApi
import app.article.state.CommentsApi

object ApiServices {
    fun getNetworkService(): CommentsApi {
        // Uses the default timeoutMillis of 1000, like every other MobileApiConfig built here
        // without an argument.
        return RetrofitFactory.createMoshiRetrofit(ApiConfig.MobileApiConfig())
            .create(CommentsApi::class.java)
    }

    fun getConfigService(): HomePageService {
        // CustomUrlConfig sends no headers, so this client never carries the abtests header; its
        // URL still goes through serverUrl, so the content.server.url property can redirect it
        // while keeping the /config/brand/prod/ path.
        return RetrofitFactory.createGsonRetrofit(
            ApiConfig.CustomUrlConfig(
                baseUrl = ApiConfig.serverUrl("https://app-service.api.mediagroup.example/config/brand/prod/")
            )
        ).create(HomePageService::class.java)
    }

    fun getDossierService(): DossierNetworkService {
        return RetrofitFactory.createMoshiRetrofit(ApiConfig.MobileApiConfig())
            .create(DossierNetworkService::class.java)
    }

    fun getAdsService(): ZalbeNorApi {
        // Uses the longest timeout in this object, 10000, which is also used by the report,
        // notification, read-later, media, live, article, subscription, intent and recommendation
        // clients.
        return RetrofitFactory.createGsonRetrofit(
            ApiConfig.MobileApiConfig(timeoutMillis = 10000)
        ).create(ZalbeNorApi::class.java)
    }

    fun getNetworkApi(): GameApi {
        return RetrofitFactory.createMoshiRetrofit(ApiConfig.MobileApiConfig())
            .create(GameApi::class.java)
    }

    fun getCommonService(): SelriTiaApi {
        return RetrofitFactory.createMoshiRetrofit(ApiConfig.MobileApiConfig())
            .create(SelriTiaApi::class.java)
    }

    fun getEvnoTixService(): EvnoTixApi {
        return RetrofitFactory.createMoshiRetrofit(ApiConfig.MobileApiConfig())
            .create(EvnoTixApi::class.java)
    }

    fun getPollService(): ArticleService {
        // Uses the middle timeout of 5000; only this method and getSearchService use it.
        return RetrofitFactory.createMoshiRetrofit(
            ApiConfig.MobileApiConfig(timeoutMillis = 5000)
        ).create(ArticleService::class.java)
    }

    fun getReportService(): ReportApi {
        return RetrofitFactory.createGsonRetrofit(
            ApiConfig.MobileApiConfig(timeoutMillis = 10000)
        ).create(ReportApi::class.java)
    }

    fun getNotificationService(): PushChannelsApi {
        return RetrofitFactory.createGsonRetrofit(
            ApiConfig.MobileApiConfig(timeoutMillis = 10000)
        ).create(PushChannelsApi::class.java)
    }

    fun getCommentService(): ReadLaterNetworkService {
        return RetrofitFactory.createMoshiRetrofit(
            ApiConfig.MobileApiConfig(timeoutMillis = 10000)
        ).create(ReadLaterNetworkService::class.java)
    }

    fun getAccountService(): RecommendationApi {
        return RetrofitFactory.createMoshiRetrofit(ApiConfig.MobileApiConfig())
            .create(RecommendationApi::class.java)
    }

    fun getSearchService(): RegionNavigationApi {
        return RetrofitFactory.createGsonRetrofit(
            ApiConfig.MobileApiConfig(timeoutMillis = 5000)
        ).create(RegionNavigationApi::class.java)
    }

    fun getOptionService(): RegionPromotionApi {
        return RetrofitFactory.createMoshiRetrofit(ApiConfig.MobileApiConfig())
            .create(RegionPromotionApi::class.java)
    }

    fun getMediaService(): SearchApi {
        return RetrofitFactory.createGsonRetrofit(
            ApiConfig.MobileApiConfig(timeoutMillis = 10000)
        ).create(SearchApi::class.java)
    }

    fun getLiveService(): SectionApi {
        return RetrofitFactory.createMoshiRetrofit(
            ApiConfig.MobileApiConfig(timeoutMillis = 10000)
        ).create(SectionApi::class.java)
    }

    fun getArticleService(): SuperMenuApi {
        return RetrofitFactory.createMoshiRetrofit(
            ApiConfig.MobileApiConfig(timeoutMillis = 10000)
        ).create(SuperMenuApi::class.java)
    }

    fun getSubscriptionService(): TagPushApi {
        return RetrofitFactory.createGsonRetrofit(
            ApiConfig.MobileApiConfig(timeoutMillis = 10000)
        ).create(TagPushApi::class.java)
    }

    fun getUserService(): SectionRecommendationApi {
        return RetrofitFactory.createMoshiRetrofit(ApiConfig.MobileApiConfig())
            .create(SectionRecommendationApi::class.java)
    }

    fun getIntentService(): TermsOfUseApi {
        return RetrofitFactory.createGsonRetrofit(
            ApiConfig.MobileApiConfig(timeoutMillis = 10000)
        ).create(TermsOfUseApi::class.java)
    }

    fun getRecommendationService(): ThemingApi {
        return RetrofitFactory.createGsonRetrofit(
            ApiConfig.MobileApiConfig(timeoutMillis = 10000)
        ).create(ThemingApi::class.java)
    }

    fun getSettingsService(): VideoPlaylistApi {
        return RetrofitFactory.createMoshiRetrofit(ApiConfig.MobileApiConfig())
            .create(VideoPlaylistApi::class.java)
    }

    /**
     * The vote URL is used as given, without serverUrl, so the content.server.url property does
     * not redirect it, and no abtests header is sent.
     */
    fun getVoteService(voteUrl: String): PollApi {
        // Retrofit base URLs have to end with a slash
        val baseUrl = if (voteUrl.endsWith("/")) voteUrl else "$voteUrl/"
        return RetrofitFactory.createMoshiRetrofit(
            ApiConfig.CustomUrlConfig(baseUrl)
        ).create(PollApi::class.java)
    }
}
