/*
 * Wires the app's objects by hand into nested scopes: one application graph built from an
 * ApplicationContextModule, then activity-retained, activity, fragment and view-model scopes, each
 * holding references to its outer ones. Cached objects are made lazily: a SwitchingProvider maps
 * an integer id to one construction expression and DoubleCheck wraps it, so the first get() builds
 * the object and later calls return that same instance. View models are never cached; each get()
 * on their providers builds a new one from dependencies cached in its view-model scope. Everything
 * starts from builder().setApplicationModule(...).build2(); inner scopes come from builder methods
 * on the outer ones.
 */
package com.pritefen;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.pritefen.article.ArticleDetailNativeFragment;
import com.pritefen.article.ArticleViewModel;
import com.pritefen.article.components.ad.AdViewModel;
import com.pritefen.article.components.game.GameViewModel;
import com.pritefen.article.components.selritia.SelriTiaViewModel;
import com.pritefen.article.components.recommendation.RecommendationViewModel;
import com.pritefen.article.components.video.VideoPlayListViewModel;
import com.pritefen.db.AppDatabase;
import com.pritefen.feedback.FeedbackFragment;
import com.pritefen.feedback.FeedbackFragmentMembersInjector;
import com.pritefen.game.GamesDestinationFeedbackActivity;
import com.pritefen.game.GamesDestinationFeedbackActivityMembersInjector;
import com.pritefen.game.GamesDestinationFragment;
import com.pritefen.mcdpg.InGameDeeplinkProvider;
import com.pritefen.mcdpg.PushSubscriptionProvider;
import com.pritefen.mcdpg.TemptationAuthProvider;
import com.pritefen.mijnomgeving.MijnOmgevingFragment;
import com.pritefen.onboarding.OnBoardingPushNotificationActivity;
import com.pritefen.push.PushChannelRepository;
import com.pritefen.push.PushChannelViewModel;
import com.pritefen.push.PushChannelViewModelKeyProvider;
import com.pritefen.push.PushChannelsListFragment;
import com.pritefen.push.PushChannelsLocalStorage;
import com.pritefen.push.PushPermissionManager;
import com.pritefen.push.PushTagDetailsFragment;
import com.pritefen.push.notificationsuggestions.NotificationSuggestionsViewModel;
import com.pritefen.readlater.MyListFragment;
import com.pritefen.readlater.ReadLaterFragmentInjections;
import com.pritefen.readlater.articles.ReadLaterViewModel;
import com.pritefen.readlater.podcast.PodcastsBookmarksViewModel;
import com.pritefen.region.RegionViewModel;
import com.pritefen.section.BaseSectionFragment;
import com.pritefen.section.SectionFragmentInjections;
import com.pritefen.section.teasers.recap.RecapViewModel;
import com.pritefen.section.teasers.recommendation.SectionRecommendationViewModel;
import com.pritefen.settings.SettingsActivity;
import com.pritefen.settings.SettingsFragment;
import com.pritefen.settings.dynamic.view.ZalbeNorFragment;
import com.pritefen.settings.dynamic.view.ZalbeNorFragmentMembersInjector;
import com.pritefen.supermenu.SuperMenuFragment;
import com.pritefen.supermenu.SuperMenuUseCase;
import com.pritefen.supermenu.SuperMenuViewModel;
import com.pritefen.supermenu.SuperMenuViewModelKey;
import com.pritefen.view.MainViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import com.pritefen.ActivityComponentBuilder;
import com.pritefen.ActivityRetainedComponentBuilder;
import com.pritefen.FragmentComponentBuilder;
import com.pritefen.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.di.GameModule;
import app.di.SelriTiaFeedModule;
import app.di.AccountManagerProvider;
import app.di.ApiServicesProvider;
import app.di.NavBarNotificationHistoryDaoProvider;
import app.di.RateLimiterProvider;
import app.di.AppDatabaseProvider;
import app.di.ArticleDetailUseCaseProvider;
import app.di.ArticleRepositoryProvider;
import app.di.AuthenticationServiceProvider;
import app.di.BannerAdFactoryProvider;
import app.di.CommentsRepositoryProvider;
import app.di.ConfigSourceProvider;
import app.di.ConsentStatusProvider;
import app.di.DateFormatterProvider;
import app.di.DispatcherProvider;
import app.di.ExperimentAssignerProvider;
import app.di.FeedbackServiceProvider;
import app.di.GameApiProvider;
import app.di.GameRepositoryProvider;
import app.di.DeeplinkPresenterProvider;
import app.di.SelriTiaApiProvider;
import app.di.SelriTiaRepositoryProvider;
import app.di.DeeplinkUseCaseProvider;
import app.di.ThemingRepositoryProvider;
import app.di.NavBarNotificationsServiceProvider;
import app.di.NotificationSuggestionsUseCaseProvider;
import app.di.PaywallResolverProvider;
import app.di.TagPushCategoryDaoProvider;
import app.di.ReadLaterDaoProvider;
import app.di.RegionDaoProvider;
import app.di.PushChannelRepositoryProvider;
import app.di.PushChannelsLocalStorageProvider;
import app.di.PushPermissionManagerProvider;
import app.di.TagPushControllerProvider;
import app.di.RatingPromptProvider;
import app.di.ReadLaterNetworkServiceProvider;
import app.di.ReadLaterRepositoryProvider;
import app.di.RecommendationRepositoryProvider;
import app.di.RecommendationRequestBuilderProvider;
import app.di.RecommendationUseCaseProvider;
import app.di.RegionRepositoryProvider;
import app.di.RemoteConfigSourceProvider;
import app.di.SectionArticleCacheProvider;
import app.di.SectionRecommendationApiProvider;
import app.di.SectionRecommendationRepositoryProvider;
import app.di.SectionRecommendationRequestBuilderProvider;
import app.di.SuperMenuApiProvider;
import app.di.SuperMenuRepositoryProvider;
import app.di.TagPushRepositoryProvider;
import app.di.TagPushNamespaceMapperProvider;
import app.di.TagPushUseCaseProvider;
import app.di.TemptationPaywallPresenterProvider;
import app.di.VideoPlaylistDataMapperProvider;
import app.di.VideoPlaylistRepositoryProvider;
import app.di.VideoPlaylistUseCaseProvider;
import app.di.LocalStorageModule;
import app.di.SelriTiaModule;
import app.ad.AdViewModelKey;
import app.article.state.ArticleDetailUseCase;
import app.article.state.ArticleRepository;
import app.article.state.ArticleViewModelKey;
import app.article.state.CommentsRepository;
import app.ratelimit.RateLimiter;
import app.dynamicconfig.ConfigSource;
import app.experiment.ExperimentAssigner;
import app.deeplink2.DeeplinkUseCase;
import com.pritefen.mijnomgeving.MijnOmgevingFragmentMembersInjector;
import app.network2.GameApi;
import app.network2.SelriTiaApi;
import app.network2.SectionRecommendationApi;
import app.network2.SuperMenuApi;
import app.network3.ApiServices;
import app.pills.data.NavBarNotificationHistoryDao;
import app.pills.data.TagPushCategoryDao;
import app.pills.data.ReadLaterDao;
import app.pills.data.RegionDao;
import app.podcast.PodcastsBookmarksViewModelKey;
import app.privacy.ConsentStatus;
import app.push.suggestions.NotificationSuggestionsUseCase;
import app.push.suggestions.NotificationSuggestionsViewModelKey;
import app.rating.RatingPrompt;
import app.readlater.ReadLaterNetworkService;
import app.readlater.ReadLaterRepository;
import app.readlater.ReadLaterViewModelKey;
import app.recap.RecapViewModelKey;
import app.recommendation.RecommendationRepository;
import app.recommendation.RecommendationRequestBuilder;
import app.recommendation.RecommendationUseCase;
import app.recommendation.RecommendationViewModelKey;
import app.region.RegionRepository;
import app.region.RegionViewModelKey;
import app.remoteconfig.RemoteConfigSource;
import app.supermenu.SuperMenuRepository;
import app.tagpush.repository.TagPushRepository;
import app.tagpush.repository.TagPushUseCase;
import app.temptation.paywall.PaywallResolver;
import app.util.DateFormatter;
import app.videoplaylist.VideoPlayListViewModelKey;
import app.videoplaylist.VideoPlaylistDataMapper;
import app.videoplaylist.VideoPlaylistRepository;
import app.videoplaylist.VideoPlaylistUseCase;
import app.view.MainViewModelKey;
import app.viewmodel.GameRepository;
import app.viewmodel.GameViewModelProvider;
import ad.banner.factory.BannerAdFactory;
import authentication.AccountManager2;
import authentication.AuthenticationService;
import feedback.UsabillaFeedbackService;
import selritia.SelriTiaRepository;
import selritia.SelriTiaUseCase;
import selritia.SelriTiaViewModelKey;
import navbar.NavBarNotificationsService;
import section.recommendation.SectionArticleCache;
import section.recommendation.SectionRecommendationRepository;
import section.recommendation.SectionRecommendationRequestBuilder;
import section.recommendation.SectionRecommendationUseCase;
import section.recommendation.SectionRecommendationViewModelKey;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Outside code reaches the graph through builder() and Builder2. Every scope implementation is a
 * private nested class, seen by callers only through the types that the build methods return.
 */
public final class DaggerAppComponent {
  /**
   * Each call returns a fresh Builder2, so two calls can produce two independent application
   * graphs, each with its own set of cached singletons.
   */
  public static Builder2 builder() {
    return new Builder2();
  }

  /**
   * Collects the one required input, an ApplicationContextModule, before build2() creates the
   * application graph from it.
   */
  public static final class Builder2 {
    /**
     * Stays null until setApplicationModule is called; build2() checks for that null before
     * creating anything.
     */
    private ApplicationContextModule applicationModule;

    private Builder2() {
    }

    public Builder2 setApplicationModule(ApplicationContextModule applicationModule) {
      // checkNotNull throws NullPointerException at once on a null argument, so a bad module fails
      // here rather than later at build time. Calling this again replaces the module set earlier.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when setApplicationModule was never
     * called. Otherwise a new AppComponentImpl is created and returned through its
     * BaseHiltFragment type; calling build2() twice gives two graphs sharing only the module
     * object.
     */
    public BaseHiltFragment build2() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      return new AppComponentImpl(applicationModule);
    }
  }

  /**
   * Builds retained scopes bound to one application graph; it needs no input beyond the graph
   * passed in at construction.
   */
  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponent;

    private ActivityRetainedComponentBuilderImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Every call creates a new retained scope with its own lazily created
     * ActivityRetainedLifecycle, so callers that need one shared retained scope must keep the
     * object returned here.
     */
    @Override
    public BaseHiltActivity build() {
      return new ActivityRetainedComponentImpl(this.appComponent);
    }
  }

  /**
   * Collects the Activity for one activity scope. The application graph and the retained scope are
   * fixed when ActivityRetainedComponentImpl.activityComponentBuilder() creates this builder.
   */
  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Null until activity(...) is called; build() refuses to run while it is still null.
     */
    private Activity activity;

    private ActivityComponentBuilderImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      // Rejects null immediately with NullPointerException; a second call overwrites the activity
      // stored by the first.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Throws IllegalStateException if activity(...) was never called. The new
     * ActivityComponentImpl shares the application graph and the retained scope given to this
     * builder.
     */
    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Same pattern for fragments: the three parent scopes are fixed at construction and the Fragment
   * is the one required input.
   */
  private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private Fragment fragment;

    private FragmentComponentBuilderImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      // A null fragment fails here with NullPointerException instead of at build().
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Throws IllegalStateException when fragment(...) was not called. The new fragment scope
     * reuses all three parent scopes, so the feedback service, account manager and remote config
     * it injects are the application-level instances.
     */
    @Override
    public BaseKubusScreen build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  /**
   * Created by ActivityComponentImpl.getHiltInternalFactoryFactory. It collects a SavedStateHandle
   * and a ViewModelLifecycle, and both must be set before build().
   */
  private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilderImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
      // Null is rejected at once with NullPointerException.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Null is rejected at once with NullPointerException.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * The SavedStateHandle is checked first, so a builder missing both inputs fails naming
     * SavedStateHandle. Each build() makes new GameModule, SelriTiaFeedModule, SelriTiaModule and
     * LocalStorageModule objects, so no module object is shared between two view-model scopes.
     * Order matters: SelriTiaModule fills the constructor slot named superMenuModuleParam and
     * LocalStorageModule fills sectionRecommendationModuleParam.
     */
    @Override
    public BaseKubusHost build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(appComponent, activityRetainedComponent, new GameModule(), new SelriTiaFeedModule(), new SelriTiaModule(), new LocalStorageModule(), savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Retained scope, one per ActivityRetainedComponentBuilderImpl.build(). It passes its own
   * reference to every activity scope and, through them, to every view-model builder created below
   * it.
   */
  private static final class ActivityRetainedComponentImpl extends BaseHiltActivity {
    private final AppComponentImpl appComponent;

    /**
     * Self reference handed to the SwitchingProvider and to each activity builder, so inner scopes
     * hold this exact object.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponent = this;

    /**
     * Wrapped in DoubleCheck, so every getActivityRetainedLifecycle() call on this scope returns
     * one instance.
     */
    private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponent) {

      this.appComponent = appComponent;
      // initialize() runs inside the constructor, so the provider field is set before any caller
      // can reach getActivityRetainedLifecycle().
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Id 0 is the only case this scope's SwitchingProvider handles. Nothing is built here; the
      // lifecycle is created on the first get().
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(appComponent, activityRetainedComponent, 0));
    }

    /**
     * Each call returns a new builder; all activity scopes built through it share this retained
     * scope and its single lifecycle.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilderImpl(appComponent, activityRetainedComponent);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycleProvider.get();
    }

    /**
     * Dispatches on the id given at construction. Only case 0 exists, and any other id throws
     * AssertionError when get() is called, not when the provider is created.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedComponent, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Application scope, one per build2(). It holds twenty lazily created singletons (ids 0 to 19)
   * plus helper methods with no cache that build their result again on every call. Inner scopes
   * read its provider fields and call its helpers directly.
   */
  private static final class AppComponentImpl extends BaseHiltFragment {
    /**
     * Self reference captured by each SwitchingProvider, so a case can call back into helper
     * methods and other provider fields of this graph.
     */
    private final AppComponentImpl component = this;

    /**
     * Source of the application context that several cases and helpers pass to their providers.
     */
    private final ApplicationContextModule applicationModule;

    /**
     * Each provider field below is set once in initialize() to a SwitchingProvider wrapped in
     * DoubleCheck; the object is built on the first get() and reused for the lifetime of this
     * graph.
     */
    private Provider<TemptationAuthProvider> temptationAuthProvider;

    /**
     * Every DAO in the document is derived from this one database: region, tag push category, nav
     * bar history and read-later.
     */
    private Provider<AppDatabase> appDatabaseProvider;

    private Provider<PushPermissionManager> pushPermissionManagerProvider;

    private Provider<InGameDeeplinkProvider> inGameDeeplinkProvider;

    private Provider<UsabillaFeedbackService> feedbackServiceProvider;

    private Provider<AccountManager2> accountManagerProvider;

    private Provider<RemoteConfigSource> remoteConfigSourceProvider;

    private Provider<BannerAdFactory> bannerAdFactoryProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<CommentsRepository> commentsRepositoryProvider;

    /**
     * One shared CoroutineDispatcher goes to the recommendation, region, game, SelriTia,
     * read-later, section-recommendation, super-menu and video repositories and to both request
     * builders.
     */
    private Provider<CoroutineDispatcher> dispatcherProvider;

    private Provider<ApiServices> apiServicesProvider;

    private Provider<AuthenticationService> authenticationServiceProvider;

    private Provider<RecommendationUseCase> recommendationUseCaseProvider;

    private Provider<ConfigSource> configSourceProvider;

    private Provider<RegionDao> regionDaoProvider;

    private Provider<RegionRepository> regionRepositoryProvider;

    private Provider<SectionArticleCache> sectionArticleCacheProvider;

    private Provider<ConsentStatus> consentStatusProvider;

    private Provider<ExperimentAssigner> experimentAssignerProvider;

    private AppComponentImpl(ApplicationContextModule applicationModuleParam) {
      this.applicationModule = applicationModuleParam;
      // initialize runs before the constructor returns, so every provider field is non-null before
      // any inner scope or get() can read it.
      initialize(applicationModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationModuleParam) {
      // Assignment order is not creation order, since nothing is created here. Each id must match
      // its case in SwitchingProvider.get(); regionDao gets id 16 and regionRepository 15 although
      // they are assigned the other way round, which works because an id is only looked up inside
      // get().
      this.temptationAuthProvider = DoubleCheck.provider(new SwitchingProvider<TemptationAuthProvider>(component, 0));
      this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(component, 1));
      this.pushPermissionManagerProvider = DoubleCheck.provider(new SwitchingProvider<PushPermissionManager>(component, 2));
      this.inGameDeeplinkProvider = DoubleCheck.provider(new SwitchingProvider<InGameDeeplinkProvider>(component, 3));
      this.feedbackServiceProvider = DoubleCheck.provider(new SwitchingProvider<UsabillaFeedbackService>(component, 4));
      this.accountManagerProvider = DoubleCheck.provider(new SwitchingProvider<AccountManager2>(component, 5));
      this.remoteConfigSourceProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigSource>(component, 6));
      this.bannerAdFactoryProvider = DoubleCheck.provider(new SwitchingProvider<BannerAdFactory>(component, 7));
      this.articleRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ArticleRepository>(component, 8));
      this.commentsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CommentsRepository>(component, 9));
      this.dispatcherProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatcher>(component, 10));
      this.apiServicesProvider = DoubleCheck.provider(new SwitchingProvider<ApiServices>(component, 11));
      this.authenticationServiceProvider = DoubleCheck.provider(new SwitchingProvider<AuthenticationService>(component, 12));
      this.recommendationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RecommendationUseCase>(component, 13));
      this.configSourceProvider = DoubleCheck.provider(new SwitchingProvider<ConfigSource>(component, 14));
      this.regionDaoProvider = DoubleCheck.provider(new SwitchingProvider<RegionDao>(component, 16));
      this.regionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RegionRepository>(component, 15));
      this.sectionArticleCacheProvider = DoubleCheck.provider(new SwitchingProvider<SectionArticleCache>(component, 17));
      this.consentStatusProvider = DoubleCheck.provider(new SwitchingProvider<ConsentStatus>(component, 18));
      this.experimentAssignerProvider = DoubleCheck.provider(new SwitchingProvider<ExperimentAssigner>(component, 19));
    }

    /**
     * No cache: each call invokes ArticleDetailUseCaseProvider and paywallResolver() again, so
     * each ArticleViewModel gets its own use case, while the article and comments repositories are
     * the cached singletons.
     */
    private ArticleDetailUseCase articleDetailUseCase() {
      return ArticleDetailUseCaseProvider.provide(articleRepositoryProvider.get(), paywallResolver(), commentsRepositoryProvider.get());
    }

    /**
     * Nothing here is cached: each call runs tagPushUseCase(), which calls tagPushRepository() and
     * tagPushCategoryDao() again. Its only caller in the document is injectMainApplication2.
     */
    private PushSubscriptionProvider pushSubscriptionProvider() {
      return TagPushControllerProvider.provide(tagPushUseCase());
    }

    /**
     * Hands the application to injectMainApplication2, which passes four dependencies to the
     * MainApplicationInjector methods.
     */
    @Override
    public void injectMainApplication(MainApplication application) {
      injectMainApplication2(application);
    }

    /**
     * Contributes no values: an empty immutable set is returned on every call.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * New builder per call; each retained scope it builds is backed by this same application
     * graph.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilderImpl(component);
    }

    /**
     * Resolving pushSubscriptionProvider() walks TagPushUseCase, TagPushRepository and
     * TagPushCategoryDao. Injecting the application therefore forces the AppDatabase and
     * PushPermissionManager singletons into existence. The UsabillaFeedbackService passed here is
     * the same instance later handed to fragments and GamesDestinationFeedbackActivity.
     */
    private MainApplication injectMainApplication2(MainApplication instance) {
      // The first get() here runs case 0, which builds a PaywallResolver from the application
      // context; later MainViewModels receive this same TemptationAuthProvider.
      MainApplicationInjector.injectMcdpgModule(instance, temptationAuthProvider.get());
      MainApplicationInjector.injectMcdpgSession(instance, pushSubscriptionProvider());
      // The same InGameDeeplinkProvider later goes to each MainViewModel. It gets its
      // DeeplinkUseCase from a direct DeeplinkUseCaseProvider.provide() call, not from the
      // view-model scope's cached provider.
      MainApplicationInjector.injectMcdpgPresenter(instance, inGameDeeplinkProvider.get());
      MainApplicationInjector.injectFeedbackService(instance, feedbackServiceProvider.get());
      return instance;
    }

    /**
     * No cache here, but the only caller is case 13, whose result DoubleCheck caches, so at most
     * one RecommendationRepository is made per application graph.
     */
    private RecommendationRepository recommendationRepository() {
      return RecommendationRepositoryProvider.provide(dispatcherProvider.get());
    }

    /**
     * No cache: each call asks TagPushCategoryDaoProvider again, always passing the single cached
     * AppDatabase.
     */
    private TagPushCategoryDao tagPushCategoryDao() {
      return TagPushCategoryDaoProvider.provide(appDatabaseProvider.get());
    }

    /**
     * Unscoped. The TagPushRepository behind the application's push subscription and the one given
     * to each PushChannelViewModel are separate objects. They share only the AppDatabase
     * singleton, reached through TagPushCategoryDao.
     */
    private TagPushRepository tagPushRepository() {
      return TagPushRepositoryProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule), tagPushCategoryDao());
    }

    /**
     * The repository and the namespace mapper are requested again on every call; only the
     * PushPermissionManager comes from a cached provider.
     */
    private TagPushUseCase tagPushUseCase() {
      return TagPushUseCaseProvider.provide(tagPushRepository(), TagPushNamespaceMapperProvider.provide(), pushPermissionManagerProvider.get());
    }

    /**
     * No cache: it is reached from case 0 (once per graph, since that result is cached) and from
     * articleDetailUseCase() (once per ArticleViewModel).
     */
    private PaywallResolver paywallResolver() {
      return PaywallResolverProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
    }

    /**
     * Application-level dispatcher: each instance carries one id and get() runs the matching case.
     * Cases read other providers through component, so the first request for one singleton can
     * build others, for example id 13 calls recommendationRepository(), which pulls the dispatcher
     * at id 10.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl component;

      private final int id;

      SwitchingProvider(AppComponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      /**
       * The cast to T is unchecked because T is erased; a wrong pairing of id and field type would
       * show up as ClassCastException where the caller uses the value, not here.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.pritefen.mcdpg.TemptationAuthProvider
          return (T) TemptationPaywallPresenterProvider.provide(component.paywallResolver());

          // Built from the application context; cases 16, 11 and 22 and tagPushCategoryDao() all
          // receive this one instance.
          case 1: // com.pritefen.db.AppDatabase
          return (T) AppDatabaseProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule));

          // Shared by every TagPushUseCase and every MainViewModel, since both read it through the
          // cached provider field.
          case 2: // com.pritefen.push.PushPermissionManager
          return (T) PushPermissionManagerProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule));

          case 3: // com.pritefen.mcdpg.InGameDeeplinkProvider
          return (T) DeeplinkPresenterProvider.provide(DeeplinkUseCaseProvider.provide());

          case 4: // feedback.UsabillaFeedbackService
          return (T) FeedbackServiceProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule));

          // Given to both ZalbeNorFragment and MijnOmgevingFragment, so the two fragments see the
          // same account manager object.
          case 5: // authentication.AccountManager2
          return (T) AccountManagerProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule));

          case 6: // app.remoteconfig.RemoteConfigSource
          return (T) RemoteConfigSourceProvider.provide();

          case 7: // ad.banner.factory.BannerAdFactory
          return (T) BannerAdFactoryProvider.provide();

          case 8: // app.article.state.ArticleRepository
          return (T) ArticleRepositoryProvider.provide();

          case 9: // app.article.state.CommentsRepository
          return (T) CommentsRepositoryProvider.provide();

          case 10: // kotlinx.coroutines.CoroutineDispatcher
          return (T) DispatcherProvider.provide();

          case 11: // app.network3.ApiServices
          return (T) ApiServicesProvider.provide();

          case 12: // authentication.AuthenticationService
          return (T) AuthenticationServiceProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule));

          // Triggers recommendationRepository() and, through it, the dispatcher at id 10 on the
          // first call.
          case 13: // app.recommendation.RecommendationUseCase
          return (T) RecommendationUseCaseProvider.provide(component.recommendationRepository());

          case 14: // app.dynamicconfig.ConfigSource
          return (T) ConfigSourceProvider.provide();

          case 15: // app.region.RegionRepository
          // RegionRepository needs RegionDao, which needs AppDatabase. The first get() here can
          // therefore create up to three singletons in one call.
          return (T) RegionRepositoryProvider.provide(component.dispatcherProvider.get(), component.regionDaoProvider.get());

          case 16: // app.pills.data.RegionDao
          // Reached from case 15 or directly; either way DoubleCheck builds the DAO once, on top
          // of the AppDatabase from case 1.
          return (T) RegionDaoProvider.provide(component.appDatabaseProvider.get());

          case 17: // section.recommendation.SectionArticleCache
          return (T) SectionArticleCacheProvider.provide();

          case 18: // app.privacy.ConsentStatus
          return (T) ConsentStatusProvider.provide();

          case 19: // app.experiment.ExperimentAssigner
          return (T) ExperimentAssignerProvider.provide();

          // Reached only by a provider created with an id outside 0 to 19; the AssertionError
          // carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity scope, one per ActivityComponentBuilderImpl.build(). It injects
   * GamesDestinationFeedbackActivity, creates fragment scopes, and supplies the view-model factory
   * source for its activity.
   */
  private static final class ActivityComponentImpl extends ActivityComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Self reference passed to fragment builders so that fragment scopes can forward view-model
     * factory requests to this activity.
     */
    private final ActivityComponentImpl activityComponent = this;

    private ActivityComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, Activity activityParam) {

      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call pairs the 15-key set with a new ViewModelComponentBuilderImpl. That builder gets
      // the application graph and the retained scope but not this activity scope, so view-model
      // scopes hang off the retained scope.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(appComponent, activityRetainedComponent));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilderImpl(appComponent, activityRetainedComponent, activityComponent);
    }

    @Override
    public void injectSettingsActivity(SettingsActivity activity) {
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
    }

    @Override
    public void injectUpdateActivity(com.pritefen.UpdateActivity activity) {
    }

    @Override
    public void injectActivity(OnBoardingPushNotificationActivity activity) {
    }

    private GamesDestinationFeedbackActivity injectGamesDestinationFeedbackActivity2(
        GamesDestinationFeedbackActivity instance) {
      // Uses the application-level feedback service, the same instance given to MainApplication,
      // BaseSectionFragment and FeedbackFragment.
      GamesDestinationFeedbackActivityMembersInjector.injectActivityField(instance, appComponent.feedbackServiceProvider.get());
      return instance;
    }

    /**
     * Delegates; the instance returned by the helper is the argument itself, so the result is not
     * needed.
     */
    @Override
    public void injectActivity(GamesDestinationFeedbackActivity activity) {
      injectGamesDestinationFeedbackActivity2(activity);
    }

    /**
     * Returns 15 key strings: six passed one by one and nine through the varargs array of Guava's
     * ImmutableSet.of overload. A duplicate string would be kept once. A new set is built on every
     * call.
     */
    public Set<String> getViewModelKeys() {
      return ImmutableSet.of(AdViewModelKey.key(), ArticleViewModelKey.getViewModelKey(), GameViewModelProvider.provideClassName(), SelriTiaViewModelKey.key(), MainViewModelKey.key(), NotificationSuggestionsViewModelKey.key(),
          new String[]{PodcastsBookmarksViewModelKey.key(), PushChannelViewModelKeyProvider.getViewModelKey(), ReadLaterViewModelKey.key(), RecapViewModelKey.key(), RecommendationViewModelKey.key(), RegionViewModelKey.key(),
          SectionRecommendationViewModelKey.key(), SuperMenuViewModelKey.key(), VideoPlayListViewModelKey.key()});
    }
  }

  /**
   * Fragment scope. Its inject methods pass application singletons to section, feedback, ZalbeNor,
   * MijnOmgeving and MyList fragments, and its view-model factory comes from the parent activity.
   */
  private static final class FragmentComponentImpl extends BaseKubusScreen {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponent = this;

    private FragmentComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, Fragment fragmentParam) {

      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegating keeps fragments and their activity on view-model scopes that share one retained
      // scope and one key set.
      return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectFragment(GamesDestinationFragment fragment) {
    }

    @Override
    public void injectSettingsFragment(SettingsFragment fragment) {
    }

    @Override
    public void injectSuperMenuFragment(SuperMenuFragment fragment) {
    }

    @Override
    public void injectSectionFragment(BaseSectionFragment fragment) {
      injectBaseSectionFragment2(fragment);
    }

    @Override
    public void injectMijnOmgevingFragment(MijnOmgevingFragment fragment) {
      injectMijnOmgevingFragment2(fragment);
    }

    @Override
    public void injectFragment(PushTagDetailsFragment fragment) {
    }

    @Override
    public void injectFragment(PushChannelsListFragment fragment) {
    }

    @Override
    public void injectZalbeNorFragment(ZalbeNorFragment fragment) {
      injectZalbeNorFragment2(fragment);
    }

    @Override
    public void injectMyListFragment(MyListFragment fragment) {
      injectMyListFragment2(fragment);
    }

    @Override
    public void injectArticleDetailNativeFragment(ArticleDetailNativeFragment fragment) {
    }

    @Override
    public void injectFeedbackFragment(FeedbackFragment fragment) {
      injectFeedbackFragment2(fragment);
    }

    /**
     * The same UsabillaFeedbackService instance as MainApplication and the feedback screens, read
     * from the cached provider.
     */
    private BaseSectionFragment injectBaseSectionFragment2(BaseSectionFragment instance) {
      SectionFragmentInjections.injectSectionFragmentFields(instance, appComponent.feedbackServiceProvider.get());
      return instance;
    }

    /**
     * Same AccountManager2 instance as injectMijnOmgevingFragment2 uses.
     */
    private ZalbeNorFragment injectZalbeNorFragment2(ZalbeNorFragment instance) {
      ZalbeNorFragmentMembersInjector.injectAccountManager(instance, appComponent.accountManagerProvider.get());
      return instance;
    }

    private FeedbackFragment injectFeedbackFragment2(FeedbackFragment instance) {
      FeedbackFragmentMembersInjector.injectFragmentField(instance, appComponent.feedbackServiceProvider.get());
      return instance;
    }

    private MijnOmgevingFragment injectMijnOmgevingFragment2(MijnOmgevingFragment instance) {
      MijnOmgevingFragmentMembersInjector.injectAccountManager(instance, appComponent.accountManagerProvider.get());
      return instance;
    }

    private MyListFragment injectMyListFragment2(MyListFragment instance) {
      // Passes the application-level RemoteConfigSource, the same object used by the rate limiter,
      // PodcastsBookmarksViewModel and the recommendation view models.
      ReadLaterFragmentInjections.injectMyListFragmentFields(instance, appComponent.remoteConfigSourceProvider.get());
      return instance;
    }
  }

  /**
   * View-model scope, one per ViewModelComponentBuilderImpl.build(). View-model providers are
   * plain SwitchingProviders, so each get() builds a new view model; providers for their
   * repositories, APIs, DAOs and helpers are DoubleCheck-wrapped and reused by every view model
   * this scope builds. Application singletons are reached through appComponent.
   */
  private static final class ViewModelComponentImpl extends BaseKubusHost {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ViewModelComponentImpl viewModelComponent = this;

    /**
     * Passed as the first argument to the GameRepository and GameApi providers (ids 3 and 4).
     */
    private final GameModule gameModule;

    private final SelriTiaFeedModule selriTiaFeedModule;

    /**
     * Despite its name this holds the LocalStorageModule; cases 30, 31 and 32 pass it as their
     * first argument.
     */
    private final LocalStorageModule sectionRecommendationModule;

    /**
     * Despite its name this holds the SelriTiaModule; cases 34 and 35 pass it as their first
     * argument.
     */
    private final SelriTiaModule superMenuModule;

    private Provider<AdViewModel> adViewModelProvider;

    private Provider<ArticleViewModel> articleViewModelProvider;

    private Provider<GameApi> gameApiProvider;

    private Provider<GameRepository> gameRepositoryProvider;

    private Provider<GameViewModel> gameViewModelProvider;

    private Provider<SelriTiaApi> selriTiaApiProvider;

    private Provider<SelriTiaRepository> selriTiaRepositoryProvider;

    private Provider<SelriTiaViewModel> selriTiaViewModelProvider;

    private Provider<DeeplinkUseCase> deeplinkUseCaseProvider;

    private Provider<NavBarNotificationHistoryDao> navBarNotificationHistoryDaoProvider;

    private Provider<RateLimiter> rateLimiterProvider;

    private Provider<NavBarNotificationsService> navBarNotificationsServiceProvider;

    private Provider<RatingPrompt> ratingPromptProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<PushChannelRepository> pushChannelRepositoryProvider;

    private Provider<NotificationSuggestionsUseCase> notificationSuggestionsUseCaseProvider;

    private Provider<NotificationSuggestionsViewModel> notificationSuggestionsViewModelProvider;

    private Provider<PodcastsBookmarksViewModel> podcastsBookmarksViewModelProvider;

    private Provider<PushChannelsLocalStorage> pushChannelsLocalStorageProvider;

    private Provider<PushChannelViewModel> pushChannelViewModelProvider;

    private Provider<ReadLaterDao> readLaterDaoProvider;

    private Provider<ReadLaterNetworkService> readLaterNetworkServiceProvider;

    private Provider<ReadLaterRepository> readLaterRepositoryProvider;

    private Provider<ReadLaterViewModel> readLaterViewModelProvider;

    private Provider<DateFormatter> dateFormatterProvider;

    private Provider<RecapViewModel> recapViewModelProvider;

    private Provider<RecommendationRequestBuilder> recommendationRequestBuilderProvider;

    private Provider<RecommendationViewModel> recommendationViewModelProvider;

    private Provider<RegionViewModel> regionViewModelProvider;

    private Provider<SectionRecommendationApi> sectionRecommendationApiProvider;

    private Provider<SectionRecommendationRepository> sectionRecommendationRepositoryProvider;

    private Provider<SectionRecommendationRequestBuilder> sectionRecommendationRequestBuilderProvider;

    private Provider<SectionRecommendationViewModel> sectionRecommendationViewModelProvider;

    private Provider<SuperMenuApi> superMenuApiProvider;

    private Provider<SuperMenuRepository> superMenuRepositoryProvider;

    private Provider<SuperMenuViewModel> superMenuViewModelProvider;

    private Provider<VideoPlaylistRepository> videoPlaylistRepositoryProvider;

    private Provider<VideoPlaylistDataMapper> videoPlaylistDataMapperProvider;

    private Provider<VideoPlaylistUseCase> videoPlaylistUseCaseProvider;

    private Provider<VideoPlayListViewModel> videoPlayListViewModelProvider;

    private ViewModelComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, GameModule gameModuleParam,
        SelriTiaFeedModule selriTiaFeedModuleParam, SelriTiaModule superMenuModuleParam,
        LocalStorageModule sectionRecommendationModuleParam, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {

      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.gameModule = gameModuleParam;
      this.selriTiaFeedModule = selriTiaFeedModuleParam;
      this.sectionRecommendationModule = sectionRecommendationModuleParam;
      this.superMenuModule = superMenuModuleParam;
      // Module fields are assigned before initialize(); cases read them later, inside get().
      initialize(gameModuleParam, selriTiaFeedModuleParam, superMenuModuleParam, sectionRecommendationModuleParam, savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final GameModule gameModuleParam,
        final SelriTiaFeedModule selriTiaFeedModuleParam,
        final SelriTiaModule superMenuModuleParam,
        final LocalStorageModule sectionRecommendationModuleParam,
        final SavedStateHandle savedStateHandleParam, final ViewModelLifecycle viewModelLifecycleParam) {
      // View-model providers (ids 0, 1, 2, 5, 8, 14, 17, 18, 20, 24, 26, 28, 29, 33, 36) have no
      // DoubleCheck, so each get() runs the constructor again. All other ids here are wrapped and
      // built at most once per scope.
      this.adViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 0);
      this.articleViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 1);
      // As at the application level, field order differs from id order (GameApi is id 4,
      // GameRepository 3); only the id decides which case runs.
      this.gameApiProvider = DoubleCheck.provider(new SwitchingProvider<GameApi>(appComponent, activityRetainedComponent, viewModelComponent, 4));
      this.gameRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GameRepository>(appComponent, activityRetainedComponent, viewModelComponent, 3));
      this.gameViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 2);
      this.selriTiaApiProvider = DoubleCheck.provider(new SwitchingProvider<SelriTiaApi>(appComponent, activityRetainedComponent, viewModelComponent, 7));
      this.selriTiaRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SelriTiaRepository>(appComponent, activityRetainedComponent, viewModelComponent, 6));
      this.selriTiaViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 5);
      this.deeplinkUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DeeplinkUseCase>(appComponent, activityRetainedComponent, viewModelComponent, 9));
      this.navBarNotificationHistoryDaoProvider = DoubleCheck.provider(new SwitchingProvider<NavBarNotificationHistoryDao>(appComponent, activityRetainedComponent, viewModelComponent, 11));
      this.rateLimiterProvider = DoubleCheck.provider(new SwitchingProvider<RateLimiter>(appComponent, activityRetainedComponent, viewModelComponent, 10));
      this.navBarNotificationsServiceProvider = DoubleCheck.provider(new SwitchingProvider<NavBarNotificationsService>(appComponent, activityRetainedComponent, viewModelComponent, 12));
      this.ratingPromptProvider = DoubleCheck.provider(new SwitchingProvider<RatingPrompt>(appComponent, activityRetainedComponent, viewModelComponent, 13));
      this.mainViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 8);
      this.pushChannelRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PushChannelRepository>(appComponent, activityRetainedComponent, viewModelComponent, 16));
      this.notificationSuggestionsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<NotificationSuggestionsUseCase>(appComponent, activityRetainedComponent, viewModelComponent, 15));
      this.notificationSuggestionsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 14);
      this.podcastsBookmarksViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 17);
      this.pushChannelsLocalStorageProvider = DoubleCheck.provider(new SwitchingProvider<PushChannelsLocalStorage>(appComponent, activityRetainedComponent, viewModelComponent, 19));
      this.pushChannelViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 18);
      this.readLaterDaoProvider = DoubleCheck.provider(new SwitchingProvider<ReadLaterDao>(appComponent, activityRetainedComponent, viewModelComponent, 22));
      this.readLaterNetworkServiceProvider = DoubleCheck.provider(new SwitchingProvider<ReadLaterNetworkService>(appComponent, activityRetainedComponent, viewModelComponent, 23));
      this.readLaterRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ReadLaterRepository>(appComponent, activityRetainedComponent, viewModelComponent, 21));
      this.readLaterViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 20);
      this.dateFormatterProvider = DoubleCheck.provider(new SwitchingProvider<DateFormatter>(appComponent, activityRetainedComponent, viewModelComponent, 25));
      this.recapViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 24);
      this.recommendationRequestBuilderProvider = DoubleCheck.provider(new SwitchingProvider<RecommendationRequestBuilder>(appComponent, activityRetainedComponent, viewModelComponent, 27));
      this.recommendationViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 26);
      this.regionViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 28);
      this.sectionRecommendationApiProvider = DoubleCheck.provider(new SwitchingProvider<SectionRecommendationApi>(appComponent, activityRetainedComponent, viewModelComponent, 31));
      this.sectionRecommendationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SectionRecommendationRepository>(appComponent, activityRetainedComponent, viewModelComponent, 30));
      this.sectionRecommendationRequestBuilderProvider = DoubleCheck.provider(new SwitchingProvider<SectionRecommendationRequestBuilder>(appComponent, activityRetainedComponent, viewModelComponent, 32));
      this.sectionRecommendationViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 29);
      this.superMenuApiProvider = DoubleCheck.provider(new SwitchingProvider<SuperMenuApi>(appComponent, activityRetainedComponent, viewModelComponent, 35));
      this.superMenuRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SuperMenuRepository>(appComponent, activityRetainedComponent, viewModelComponent, 34));
      this.superMenuViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 33);
      this.videoPlaylistRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VideoPlaylistRepository>(appComponent, activityRetainedComponent, viewModelComponent, 38));
      this.videoPlaylistDataMapperProvider = DoubleCheck.provider(new SwitchingProvider<VideoPlaylistDataMapper>(appComponent, activityRetainedComponent, viewModelComponent, 39));
      this.videoPlaylistUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<VideoPlaylistUseCase>(appComponent, activityRetainedComponent, viewModelComponent, 37));
      this.videoPlayListViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 36);
    }

    /**
     * A new use case per SelriTiaViewModel, wrapping the single SelriTiaRepository held by this
     * component.
     */
    private SelriTiaUseCase selriTiaUseCase() {
      return new SelriTiaUseCase(selriTiaRepositoryProvider.get());
    }

    /**
     * New use case per SectionRecommendationViewModel, wrapping the repository cached in this
     * scope.
     */
    private SectionRecommendationUseCase sectionRecommendationUseCase() {
      return new SectionRecommendationUseCase(sectionRecommendationRepositoryProvider.get());
    }

    /**
     * New use case per SuperMenuViewModel; the repository is cached per scope and the
     * ExperimentAssigner is the application singleton.
     */
    private SuperMenuUseCase superMenuUseCase() {
      return new SuperMenuUseCase(superMenuRepositoryProvider.get(), appComponent.experimentAssignerProvider.get());
    }

    // Keyed by the fully qualified ViewModel class name; the raw casts widen each provider to Provider<ViewModel>.
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Expected size 15 matches the 15 put calls; Guava's build() throws IllegalArgumentException
      // if two puts share a key. The map is rebuilt on each call, but its values are this scope's
      // provider fields, so cached dependencies stay shared.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(15).put("com.pritefen.article.components.ad.AdViewModel", (Provider) adViewModelProvider).put("com.pritefen.article.ArticleViewModel", (Provider) articleViewModelProvider).put("com.pritefen.article.components.game.GameViewModel", (Provider) gameViewModelProvider).put("com.pritefen.article.components.selritia.SelriTiaViewModel", (Provider) selriTiaViewModelProvider).put("com.pritefen.view.MainViewModel", (Provider) mainViewModelProvider).put("com.pritefen.push.notificationsuggestions.NotificationSuggestionsViewModel", (Provider) notificationSuggestionsViewModelProvider).put("com.pritefen.readlater.podcast.PodcastsBookmarksViewModel", (Provider) podcastsBookmarksViewModelProvider).put("com.pritefen.push.PushChannelViewModel", (Provider) pushChannelViewModelProvider).put("com.pritefen.readlater.articles.ReadLaterViewModel", (Provider) readLaterViewModelProvider).put("com.pritefen.section.teasers.recap.RecapViewModel", (Provider) recapViewModelProvider).put("com.pritefen.article.components.recommendation.RecommendationViewModel", (Provider) recommendationViewModelProvider).put("com.pritefen.region.RegionViewModel", (Provider) regionViewModelProvider).put("com.pritefen.section.teasers.recommendation.SectionRecommendationViewModel", (Provider) sectionRecommendationViewModelProvider).put("com.pritefen.supermenu.SuperMenuViewModel", (Provider) superMenuViewModelProvider).put("com.pritefen.article.components.video.VideoPlayListViewModel", (Provider) videoPlayListViewModelProvider).build();
    }

    /**
     * Each instance carries one id from 0 to 39. Cases reach scope-level providers through
     * viewModelComponent and application ones through appComponent, so one get() can walk several
     * cached layers.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ViewModelComponentImpl viewModelComponent;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ViewModelComponentImpl viewModelComponent, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Receives the application-wide BannerAdFactory; each get() makes a new AdViewModel.
          case 0: // com.pritefen.article.components.ad.AdViewModel
          return (T) new AdViewModel(appComponent.bannerAdFactoryProvider.get());

          // Calls articleDetailUseCase(), so each ArticleViewModel comes with its own use case and
          // PaywallResolver.
          case 1: // com.pritefen.article.ArticleViewModel
          return (T) new ArticleViewModel(appComponent.articleDetailUseCase());

          // The first get() builds GameRepository (id 3), which first builds GameApi (id 4) from
          // ApiServices; later GameViewModels in this scope reuse both.
          case 2: // com.pritefen.article.components.game.GameViewModel
          return (T) new GameViewModel(viewModelComponent.gameRepositoryProvider.get());

          case 3: // app.viewmodel.GameRepository
          return (T) GameRepositoryProvider.provide(viewModelComponent.gameModule, appComponent.dispatcherProvider.get(), viewModelComponent.gameApiProvider.get());

          case 4: // app.network2.GameApi
          return (T) GameApiProvider.provide(viewModelComponent.gameModule, appComponent.apiServicesProvider.get());

          // Chain: a new SelriTiaUseCase per view model, around repository id 6, which pulls API
          // id 7 and the shared dispatcher.
          case 5: // com.pritefen.article.components.selritia.SelriTiaViewModel
          return (T) new SelriTiaViewModel(viewModelComponent.selriTiaUseCase());

          case 6: // selritia.SelriTiaRepository
          return (T) SelriTiaRepositoryProvider.provide(viewModelComponent.selriTiaFeedModule, appComponent.dispatcherProvider.get(), viewModelComponent.selriTiaApiProvider.get());

          case 7: // app.network2.SelriTiaApi
          return (T) SelriTiaApiProvider.provide(viewModelComponent.selriTiaFeedModule, appComponent.apiServicesProvider.get());

          case 8: // com.pritefen.view.MainViewModel
          // ThemingRepositoryProvider.provide() is called directly, so each MainViewModel receives a
          // fresh ThemingRepository. The remaining app-level arguments are shared singletons, and
          // the view-model-level ones are cached for this component.
          return (T) new MainViewModel(viewModelComponent.deeplinkUseCaseProvider.get(), viewModelComponent.rateLimiterProvider.get(), viewModelComponent.navBarNotificationsServiceProvider.get(), ThemingRepositoryProvider.provide(), appComponent.authenticationServiceProvider.get(), appComponent.temptationAuthProvider.get(), appComponent.inGameDeeplinkProvider.get(), viewModelComponent.ratingPromptProvider.get(), appComponent.pushPermissionManagerProvider.get());

          case 9: // app.deeplink2.DeeplinkUseCase
          return (T) DeeplinkUseCaseProvider.provide();

          // Requested once per view-model scope, from the application-level RemoteConfigSource.
          case 10: // app.ratelimit.RateLimiter
          return (T) RateLimiterProvider.provide(appComponent.remoteConfigSourceProvider.get());

          // Cached per scope, but always created from the single AppDatabase of case 1.
          case 11: // app.pills.data.NavBarNotificationHistoryDao
          return (T) NavBarNotificationHistoryDaoProvider.provide(appComponent.appDatabaseProvider.get());

          case 12: // navbar.NavBarNotificationsService
          // Pulls the DAO at id 11, so the first NavBarNotificationsService in a scope also builds
          // that DAO.
          return (T) NavBarNotificationsServiceProvider.provide(viewModelComponent.navBarNotificationHistoryDaoProvider.get());

          case 13: // app.rating.RatingPrompt
          return (T) RatingPromptProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));

          // Chain: the use case at id 15 pulls PushChannelRepository at id 16; the context is the
          // application context, not an activity.
          case 14: // com.pritefen.push.notificationsuggestions.NotificationSuggestionsViewModel
          return (T) new NotificationSuggestionsViewModel(viewModelComponent.notificationSuggestionsUseCaseProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));

          case 15: // app.push.suggestions.NotificationSuggestionsUseCase
          return (T) NotificationSuggestionsUseCaseProvider.provide(viewModelComponent.pushChannelRepositoryProvider.get());

          // Cached per scope and shared by case 15 and case 29, so notification-suggestion and
          // section-recommendation view models in one scope use one repository.
          case 16: // com.pritefen.push.PushChannelRepository
          return (T) PushChannelRepositoryProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));

          case 17: // com.pritefen.readlater.podcast.PodcastsBookmarksViewModel
          return (T) new PodcastsBookmarksViewModel(appComponent.remoteConfigSourceProvider.get());

          case 18: // com.pritefen.push.PushChannelViewModel
          // PushChannelsLocalStorage is cached in this scope, while tagPushRepository() is called
          // afresh for each view model.
          return (T) new PushChannelViewModel(appComponent.tagPushRepository(), viewModelComponent.pushChannelsLocalStorageProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));

          case 19: // com.pritefen.push.PushChannelsLocalStorage
          return (T) PushChannelsLocalStorageProvider.provide();

          case 20: // com.pritefen.readlater.articles.ReadLaterViewModel
          // The first get() builds repository id 21, which pulls DAO id 22, the shared dispatcher
          // and network service id 23, in that argument order.
          return (T) new ReadLaterViewModel(viewModelComponent.readLaterRepositoryProvider.get());

          case 21: // app.readlater.ReadLaterRepository
          return (T) ReadLaterRepositoryProvider.provide(viewModelComponent.readLaterDaoProvider.get(), appComponent.dispatcherProvider.get(), viewModelComponent.readLaterNetworkServiceProvider.get());

          case 22: // app.pills.data.ReadLaterDao
          return (T) ReadLaterDaoProvider.provide(appComponent.appDatabaseProvider.get());

          case 23: // app.readlater.ReadLaterNetworkService
          return (T) ReadLaterNetworkServiceProvider.provide(appComponent.apiServicesProvider.get());

          case 24: // com.pritefen.section.teasers.recap.RecapViewModel
          return (T) new RecapViewModel(viewModelComponent.dateFormatterProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));

          case 25: // app.util.DateFormatter
          return (T) DateFormatterProvider.provide();

          case 26: // com.pritefen.article.components.recommendation.RecommendationViewModel
          // Mixes levels: the use case and remote config are application singletons, the request
          // builder (id 27) is cached per scope.
          return (T) new RecommendationViewModel(appComponent.recommendationUseCaseProvider.get(), viewModelComponent.recommendationRequestBuilderProvider.get(), appComponent.remoteConfigSourceProvider.get());

          case 27: // app.recommendation.RecommendationRequestBuilder
          // Built from the application context, dispatcher and ConfigSource, all taken from the
          // application graph.
          return (T) RecommendationRequestBuilderProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule), appComponent.dispatcherProvider.get(), appComponent.configSourceProvider.get());

          case 28: // com.pritefen.region.RegionViewModel
          // RegionRepository is an application singleton, so RegionViewModels in every scope share
          // it.
          return (T) new RegionViewModel(appComponent.regionRepositoryProvider.get());

          case 29: // com.pritefen.section.teasers.recommendation.SectionRecommendationViewModel
          // Six arguments across levels: a new use case per view model, the request builder and
          // PushChannelRepository cached per scope, and remote config and consent status from the
          // application graph.
          return (T) new SectionRecommendationViewModel(viewModelComponent.sectionRecommendationUseCase(), viewModelComponent.sectionRecommendationRequestBuilderProvider.get(), appComponent.remoteConfigSourceProvider.get(), appComponent.consentStatusProvider.get(), viewModelComponent.pushChannelRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));

          case 30: // section.recommendation.SectionRecommendationRepository
          // Combines this scope's API (id 31) with the application-wide SectionArticleCache, so
          // every scope's repository writes to or reads from one shared cache object.
          return (T) SectionRecommendationRepositoryProvider.provide(viewModelComponent.sectionRecommendationModule, appComponent.dispatcherProvider.get(), viewModelComponent.sectionRecommendationApiProvider.get(), appComponent.sectionArticleCacheProvider.get());

          case 31: // app.network2.SectionRecommendationApi
          return (T) SectionRecommendationApiProvider.provide(viewModelComponent.sectionRecommendationModule, appComponent.apiServicesProvider.get());

          case 32: // section.recommendation.SectionRecommendationRequestBuilder
          return (T) SectionRecommendationRequestBuilderProvider.provide(viewModelComponent.sectionRecommendationModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule), appComponent.dispatcherProvider.get(), appComponent.configSourceProvider.get());

          case 33: // com.pritefen.supermenu.SuperMenuViewModel
          // Calls superMenuUseCase(), so the first SuperMenuViewModel in a scope builds repository
          // id 34 and API id 35.
          return (T) new SuperMenuViewModel(viewModelComponent.superMenuUseCase());

          case 34: // app.supermenu.SuperMenuRepository
          return (T) SuperMenuRepositoryProvider.provide(viewModelComponent.superMenuModule, appComponent.dispatcherProvider.get(), viewModelComponent.superMenuApiProvider.get());

          case 35: // app.network2.SuperMenuApi
          return (T) SuperMenuApiProvider.provide(viewModelComponent.superMenuModule, appComponent.apiServicesProvider.get());

          case 36: // com.pritefen.article.components.video.VideoPlayListViewModel
          // The first get() builds use case id 37, which pulls repository id 38 and data mapper id
          // 39.
          return (T) new VideoPlayListViewModel(viewModelComponent.videoPlaylistUseCaseProvider.get());

          case 37: // app.videoplaylist.VideoPlaylistUseCase
          return (T) VideoPlaylistUseCaseProvider.provide(viewModelComponent.videoPlaylistRepositoryProvider.get(), viewModelComponent.videoPlaylistDataMapperProvider.get());

          case 38: // app.videoplaylist.VideoPlaylistRepository
          return (T) VideoPlaylistRepositoryProvider.provide(appComponent.dispatcherProvider.get());

          case 39: // app.videoplaylist.VideoPlaylistDataMapper
          return (T) VideoPlaylistDataMapperProvider.provide();

          // Reached only for an id outside 0 to 39; the AssertionError carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
