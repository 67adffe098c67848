/*
 * Binds app-wide services into the Dagger graph, mostly by returning existing objects or by
 * building small classes from the application Context. Methods marked @ViewModelScoped give out
 * one instance per ViewModel component. The other methods run again on every injection. It also
 * provides the @IoDispatcher CoroutineDispatcher that the repository modules in this package
 * inject, and PaywallResolver, which feeds both ArticleDetailUseCase and TemptationAuthProvider.
 */
package app.di

import android.content.Context
import app.article.state.ArticleDetailUseCase
import app.article.state.ArticleRepository
import app.article.state.CommentsRepository
import app.article.state.CommentsRepositoryImpl
import app.article.state.DefaultArticleRepository
import app.deeplink2.DeeplinkUseCase
import app.dynamicconfig.ConfigSource
import app.dynamicconfig.DynamicConfigUtils
import app.experiment.ExperimentAssigner
import app.experiment.RemoteConfigAssigner
import app.network3.ApiServices
import app.privacy.ConsentManager2
import app.privacy.ConsentStatus
import app.remoteconfig.RemoteConfigSource
import app.remoteconfig.RemoteConfigUtils
import app.temptation.paywall.PaywallResolver
import authentication.AccountManager2
import authentication.AuthenticationService
import com.pritefen.MainApplication
import com.pritefen.db.AppDatabase
import com.pritefen.mcdpg.InGameDeeplinkProvider
import com.pritefen.mcdpg.TemptationAuthProvider
import com.pritefen.push.PushPermissionManager
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ViewModelScoped
import feedback.UsabillaFeedbackService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
internal object AppDependenciesModule {

    /**
     * Delegates to AppDatabase.getInstance on every request. The DAO providers in CoreModule,
     * ReadLaterModule, RegionModule and TagPushModule all start from this binding.
     */
    @Provides
    fun provideAppDatabase(
        @ApplicationContext context: Context
    ): AppDatabase = AppDatabase.getInstance(context)

    @Provides
    @ViewModelScoped
    fun provideArticleDetailRepository(): ArticleRepository {
        // Returns the DefaultArticleRepository object itself, so the scope creates no new
        // repository and every ViewModel receives the same one.
        return DefaultArticleRepository
    }

    @Provides
    @ViewModelScoped
    fun provideArticleDetailUseCase(
        articleDetailRepository: ArticleRepository,
        temptationPaywallResolver: PaywallResolver,
        commentsRepository: CommentsRepository
    ) : ArticleDetailUseCase {
        // The constructor takes the resolver first and the repository second, which differs from
        // this method's parameter order.
        return ArticleDetailUseCase(temptationPaywallResolver, articleDetailRepository, commentsRepository)
    }

    @Provides
    fun provideAppComponent(@ApplicationContext context: Context): AuthenticationService {
        // The cast throws ClassCastException unless the application class is MainApplication. The
        // binding is its serviceLocator property, read again on each injection.
        return (context.applicationContext as MainApplication).serviceLocator
    }

    @Provides
    fun provideTemptationPaywallPresenter(
        temptationPaywallResolver: PaywallResolver
    ): TemptationAuthProvider {
        return TemptationAuthProvider(temptationPaywallResolver)
    }

    @Provides
    fun provideCommentsRepository(): CommentsRepository {
        return CommentsRepositoryImpl
    }

    @Provides
    @ViewModelScoped
    fun provideDeeplinkUseCase(): DeeplinkUseCase = DeeplinkUseCase()

    @Provides
    @ViewModelScoped
    fun provideDynamicConfigSource(): ConfigSource {
        return DynamicConfigUtils
    }

    @Provides
    fun provideDeeplinkPresenter(
        deeplinkUseCase: DeeplinkUseCase
    ): InGameDeeplinkProvider {
        // Dispatchers.Main and Dispatchers.IO are passed in directly, so replacing the
        // @IoDispatcher binding does not change this provider.
        return InGameDeeplinkProvider(Dispatchers.Main, Dispatchers.IO, deeplinkUseCase)
    }

    @Provides
    @ViewModelScoped
    fun provideAdConfig(): ExperimentAssigner {
        return RemoteConfigAssigner
    }

    @Provides
    @ViewModelScoped
    @IoDispatcher
    fun provideIoDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    @Provides
    @ViewModelScoped
    fun provideFeatureFlags(@ApplicationContext context: Context): AccountManager2 = AccountManager2(context)

    @Provides
    @ViewModelScoped
    fun provideNetworkApi(): ApiServices {
        return ApiServices
    }

    @Provides
    @ViewModelScoped
    fun provideAnalyticsEvents(): ConsentStatus {
        // Gives out the ConsentManager2 object, typed as ConsentStatus.
        return ConsentManager2
    }

    /**
     * Unscoped, so each injection builds a new PushPermissionManager from the Context, including
     * the one that TagPushModule's use case receives.
     */
    @Provides
    fun providePushManager(@ApplicationContext context: Context): PushPermissionManager {
        return PushPermissionManager(context)
    }

    @Provides
    @ViewModelScoped
    fun provideRemoteConfig(): RemoteConfigSource {
        return RemoteConfigUtils
    }

    /**
     * Feeds both provideArticleDetailUseCase and provideTemptationPaywallPresenter.
     */
    @Provides
    @ViewModelScoped
    fun provideTemptationPaywallResolver(@ApplicationContext context: Context): PaywallResolver {
        return PaywallResolver(context)
    }

    @Provides
    @ViewModelScoped
    fun provideConsentManager(@ApplicationContext context: Context): UsabillaFeedbackService {
        return UsabillaFeedbackService(context)
    }

}
