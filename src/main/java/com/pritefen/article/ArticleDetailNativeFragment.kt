/*
 * Hosts one article's detail view. It loads the article using the id from its arguments and
 * renders it with a Compose screen that reads the article view model's state. It routes that
 * screen's callbacks to navigation, comments, sharing, the image gallery and analytics. The
 * toolbar is found in the parent fragment's view and is filled from the current state; its
 * read-later button goes through a login check and remote-config flags. Paywall updates are
 * collected on the fragment lifecycle from onCreate, while auth events, read-later state and the
 * login result are bound to the view lifecycle in onViewCreated.
 */
package com.pritefen.article

import android.content.Intent
import androidx.core.view.ViewCompat
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.article.state.ArticleEvents
import app.article.state.ArticleViewState
import article.components.ArticleDetailScreen
import authentication.AuthSessionStore
import authentication.AuthenticationService
import com.pritefen.DeepLinkHandler
import com.pritefen.MainActivity
import com.pritefen.MainTab
import com.pritefen.analytics.ArticleLifecycleTracker
import com.pritefen.analytics.ScrollAction
import com.pritefen.article.components.ad.AdViewModel
import com.pritefen.article.imagegallery.ImageGalleryActivity
import com.pritefen.readlater.articles.ReadLaterViewModel
import com.pritefen.snackbar.SnackbarDispatcher
import com.pritefen.supermenu.news.SectionNavigator
import com.pritefen.toolbar.ArticleDetailToolbar
import com.pritefen.view.MainViewModel
import com.mecom.bd.nl.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.snackbar.SnackbarEvent
import nl.garnolin.mcdpg.amalia.client.api.MCDPGAmaliaPlayerManagerPool
import app.remoteconfig.RemoteConfigUtils
import app.share.SocialShareHelper
import theme.AppTheme
import analytics.AnalyticsService
import analytics.AnalyticsService2

/** Shows an article natively with Compose. */
class ArticleDetailNativeFragment :
    BaseFragment(R.layout.fragment_native_article_detail), ArticleEvents {

    /**
     * Runs once per fragment instance, so the article load and the paywall subscription are not
     * repeated when only the view is recreated; a missing widget flag reads as false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openedFromWidget = arguments?.getBoolean("fromWidgetOpen") ?: false
        subscribeToPaywallUpdate()
        loadArticle()
        // The lazy tracker is first built here, so articleId must already be readable from
        // arguments.
        lifecycle.addObserver(lifecycleTracker)
    }
    private val articleViewModel: ArticleViewModel by viewModels()
    private val adViewModel: AdViewModel by viewModels()
    private val readLaterViewModel: ReadLaterViewModel by viewModels()

    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * The initial true is replaced in onCreate. It turns false after the first open_from_widget
     * event, so that event is sent at most once per fragment.
     */
    private var openedFromWidget = true
    private var toolbar: ArticleDetailToolbar? = null
    /**
     * Read once; an absent argument gives an empty id, which is still passed on to loads and
     * tracking.
     */
    private val articleId: String by lazy {arguments?.getString("articleId") ?: ""}

    private val lifecycleTracker: ArticleLifecycleTracker by lazy { ArticleLifecycleTracker(articleId) }
    private val snackbarHandler = SnackbarDispatcher.getOrCreate()

    /**
     * The toolbar lives in the parent's view, so the reference is dropped here; comments are
     * hidden and ad toggles reset so the next view starts from a clean state.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        toolbar = null
        articleViewModel.setCommentsVisible(false)
        articleViewModel.updateToggles(shouldReloadAds = false, mayReloadAds = false)
        adViewModel.clearAds()
    }

    override fun onPause() {
        super.onPause()
        // Stops playback through the shared player pool whenever this fragment leaves the
        // foreground.
        MCDPGAmaliaPlayerManagerPool.instance.pauseAllVideos()
    }

    override fun onResume() {
        super.onResume()
        // Re-checks read-later state and re-attaches the toolbar listener on each resume; the
        // toolbar is already set because onViewCreated runs before onResume.
        setupReadLaterTap()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar belongs to the parent fragment's layout.
        toolbar = requireParentFragment().view?.findViewById(R.id.article_detail_toolbar)
        // Builds the app bar configuration from the whole navigation graph, which decides which
        // destinations count as top-level for the up button.
        val appBarConfiguration = AppBarConfiguration(findNavController().graph)
        toolbar?.setupWithNavController(findNavController(), appBarConfiguration)
        // Throws if the layout lacks this id rather than returning null.
        val root: ComposeView = ViewCompat.requireViewById<ComposeView>(view, R.id.article_detail_compose)
        initComposeArticleView(root)
        // Binds with whatever state exists now; when articleDetail is still null only the header
        // mode is set, and the Compose screen calls updateToolbar later.
        bindToolbarContent()
        subscribeOnLoginLogout()
        subscribeOnReadLaterUpdate()
        observeReadLaterLoginResult()
    }

    /**
     * Sends pending lifecycle analytics before ads are released.
     */
    override fun onDismiss() {
        lifecycleTracker.flush()
        adViewModel.clearAds()
    }

    override fun onRefresh() {
        articleViewModel.setCommentsVisible(isVisible = false)
    }

    /**
     * Called during composition, so it runs on every recomposition; isAnalyticsConsumed stops
     * repeats. Each non-empty map is tracked and shows comments, e.g. analyticsData [{},
     * {page_navpath=x}] tracks only the second.
     */
    private fun trackPageData(state: ArticleViewState) {
        if (state.isAnalyticsConsumed) return

        state.analyticsData.forEachIndexed { index, strategyMap ->
            if (strategyMap.isNotEmpty()) {
                AnalyticsService.trackScreenInfo(HashMap(strategyMap), requireContext())
                trackOpenFromWidget(strategyMap)
                articleViewModel.setCommentsVisible(isVisible = true)
            }
        }
    }

    /**
     * Removing the argument means a fragment restored from its saved arguments reads false in
     * onCreate and does not send the event again.
     */
    private fun trackOpenFromWidget(strategyMap: Map<String, Any>) {
        if (openedFromWidget) {
            openedFromWidget = false
            arguments?.remove("fromWidgetOpen")

            AnalyticsService2.trackEvent(
                "open_from_widget",
                mapOf(
                    "content_id" to articleId,
                    "page_navpath" to strategyMap["page_navpath"]
                )
            )
        }
    }

    private fun initComposeArticleView(view: ComposeView) {
        // Ties disposal of the composition to the view's lifecycle, not the fragment's, because
        // the view can be destroyed and recreated while the fragment lives on.
        view.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        view.setContent {
            // collectAsState triggers recomposition for each new state, which re-runs tracking and
            // visibility below.
            val state = articleViewModel.state.collectAsState().value
            trackPageData(state)
            // The article counts as visible only once its detail has loaded.
            lifecycleTracker.setVisible(state.articleDetail != null)
            // Null when the host activity is not a DeepLinkHandler; link taps then do nothing.
            val deepLinkHandler = activity as? DeepLinkHandler
            AppTheme {
                ArticleDetailScreen(
                    articleId = articleId,
                    state = state,
                    isEmbedded = isRegionArticle(),
                    onArticleDispose = { articleViewModel.setScrollState(it) },
                    refreshData = { loadArticle(isUpdated = true) },
                    updateToolbar = { bindToolbarContent() },
                    onArticleAnalyticsAction = { lifecycleTracker.onAction(it) },
                    onArticleTap = { attr ->
                        SectionNavigator.navigate(attr, attr.lanviTecNavigationIdsList, findNavController(), deepLinkHandler)
                    },
                    loadMoreComments = { articleId, count, cursor ->
                        articleViewModel.loadComments(articleId, count, cursor)
                    },
                    postComment = { articleId, text ->
                        articleViewModel.postComment(articleId, text)
                    },
                    reportComment = { commentId, revisionId ->
                        articleViewModel.reportComment(commentId, revisionId)
                    },
                    navigateToLoginScreen = { showLoginPrompt() },
                    navigateToImageGallery = { imageId ->
                        ImageGalleryActivity.start(requireActivity(), state.images, imageId)
                    },
                    onLinkClicked = {
                        deepLinkHandler?.handleDeepLink(Uri.parse(it))
                    },
                    onTtsFeedbackClicked = {
                        findNavController().navigate(
                            ArticleDetailFragmentDirections.actionArticleScreenToFeedback("")
                        )
                    },
                    adContext = requireActivity(),
                    shareIntent = {
                        SocialShareHelper.share(
                            requireContext(),
                            it,
                            state.articleDetail?.share?.content?.title ?: "",
                            state.articleDetail?.share?.content?.url ?: "",
                        )
                    }
                )
            }
        }
    }

    /**
     * A refresh clears ads first so they are requested again with the reloaded article; the
     * initial load keeps them.
     */
    private fun loadArticle(isUpdated: Boolean = false) {
        if (isUpdated) adViewModel.clearAds()

        articleViewModel.loadArticleDetailData(articleId, isUpdated)
    }

    private fun setupReadLaterTap() {
        readLaterViewModel.checkReadLaterState(articleId)
        toolbar?.setOnReadLaterTapListener {
            onReadLaterRequested(articleId)
        }
    }

    /**
     * Each auth event updates the pending revision with the current login state and resets scroll
     * tracking to 0%; only SignedIn and SignedOut also force a reload and change login visibility.
     */
    private fun subscribeOnLoginLogout() {
        AuthSessionStore.eventFlow.onEach { event ->
            articleViewModel.setPendingRevision(
                loggedIn = AuthSessionStore.isLoggedIn(),
                username = AuthSessionStore.getUserInfo()?.name
            )
            lifecycleTracker.onAction(ScrollAction.UpdateScrollPercentage(0, true))
            if (event is AuthSessionStore.AuthEvent.SignedIn) {
                articleViewModel.loadArticleDetailData(articleId, true)
                toolbar?.updateLoginVisibility(true)
            } else if (event is AuthSessionStore.AuthEvent.SignedOut) {
                articleViewModel.loadArticleDetailData(articleId, true)
                toolbar?.updateLoginVisibility(false)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

    }

    /**
     * Picks up the article id returned by the read-later login destination; the key is removed
     * before acting so a single result is handled only once.
     */
    private fun observeReadLaterLoginResult() {
        val handle = findNavController().currentBackStackEntry?.savedStateHandle
        handle?.getLiveData<String>("read_later_login_key")?.observe(viewLifecycleOwner) { id ->
            handle.remove<String>("read_later_login_key")
            onReadLaterRequested(id)
        }
    }

    /**
     * Order matters: a logged-out user with the login flag on is sent to login first. Otherwise,
     * if FEATURE_READ_LATER is on, the bookmark toggles; if both flags are off, nothing happens.
     */
    private fun onReadLaterRequested(articleId: String) {
        when {
            !AuthSessionStore.isLoggedIn() && RemoteConfigUtils.isFeatureEnabled("FEATURE_READ_LATER_WITH_LOGIN", "enabled") -> {
                findNavController().navigate(
                    ArticleDetailFragmentDirections.actionArticleScreenToReadLaterLogin(
                        R.string.popup_readLater_login_request_description_text,
                        R.drawable.ic_bookmark,
                        R.string.popup_readLater_login_request_title_text,
                        articleId,
                        "ArticleScreen"
                    )
                )
            }

            RemoteConfigUtils.isFeatureEnabled("FEATURE_READ_LATER", "enabled") -> {
                readLaterViewModel.toggleReadLaterState(articleId)
            }
        }
    }

    /**
     * Reads state.value directly, not a collected flow, so it shows the state at call time. Header
     * mode is always set; the share intent is set only once articleDetail exists.
     */
    private fun bindToolbarContent() {
        val articleDetail = (articleViewModel.state.value).articleDetail
        val category = articleDetail?.sectionTitle
        val isPremium = articleDetail?.premiumContent ?: false
        toolbar?.setHeaderMode(
            isRegion = isRegionArticle(),
            isPremium = isPremium,
            regionName = category,
        )
        articleDetail?.let { article ->
            val title = article.title
            val text = "${article.share?.content?.title}\n\n${article.share?.content?.url}"
            toolbar?.setShareIntent(Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TITLE, title)
                putExtra(Intent.EXTRA_TEXT, text)
                type = "text/plain"
            })
        }
    }

    private fun subscribeToPaywallUpdate() {
        // CREATED keeps collecting while the fragment exists, even without a view. Each emission
        // forwards every paywall bundle to the activity view model and then calls clearImages.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                articleViewModel.state.collect {
                    it.payWallBundles.forEach { bundle ->
                        mainViewModel.setTemptationView(externalBundle = bundle)
                    }
                    articleViewModel.clearImages()
                }
            }
        }
    }

    private fun subscribeOnReadLaterUpdate() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below RESUMED and restarts on resume, replaying the latest UI
            // state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                readLaterViewModel.getUiState().collect { state ->
                    setToolbarVisibility(state = state.isUserLoggedIn)
                    // Snackbars appear only for error states: Added when isAdded, Removed when not
                    // added and logged out; every other combination shows none.
                    when {
                        state.isError && state.isAdded -> {
                            emitSnackbarEvent(SnackbarEvent.PodcastBookmark.ReadLaterAdded)
                        }

                        state.isError && !state.isAdded && !state.isUserLoggedIn -> {
                            emitSnackbarEvent(SnackbarEvent.PodcastBookmark.ReadLaterRemoved)
                        }
                    }
                }
            }
        }
    }

    private fun emitSnackbarEvent(event: SnackbarEvent) {
        snackbarHandler.dispatchMessage(event)
    }

    private fun setToolbarVisibility(state: Boolean) {
        toolbar?.updateMenuVisibility(state)
    }

    private fun isRegionArticle(): Boolean {
        // A host that is not MainActivity counts as not a region article.
        val mainActivity = activity as? MainActivity ?: return false
        return mainActivity.getCurrentTab() == MainTab.REGION
    }

    private fun showLoginPrompt() {
        AuthenticationService.launchLogin(requireContext())
    }
    companion object {
        /**
         * A null widget flag is stored as null, and getBoolean then returns its default of false.
         */
        fun newInstance(articleId: String, fromWidgetOpen: Boolean?): ArticleDetailNativeFragment {
            return ArticleDetailNativeFragment().apply {
                arguments = bundleOf(
                    "articleId" to articleId,
                    "fromWidgetOpen" to fromWidgetOpen
                )
            }
        }
    }
}
