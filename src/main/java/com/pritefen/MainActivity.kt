package com.pritefen

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.extensions.applyNavigationBarStyle
import app.extensions.getPushPayload
import app.extensions.lockPortraitIfPhone
import app.temptation.paywall.TemptationViewRouter
import com.mecom.bd.nl.R
import com.pritefen.analytics.EntertainmentTrackingObserver
import com.pritefen.snackbar.SnackbarMessageObserver
import com.pellatix.temptationsdk.data.model.ContentType
import com.pritefen.menu.NotificationBarColorHandler
import com.pritefen.menu.sausage.SausageNavigationView
import com.pritefen.readlater.destinationnavigator.DestinationNavigatorObserver
import com.pritefen.temptationviews.ToasterContainer
import com.pritefen.view.MainViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import navmenu.BottomMenuStateHandler
import navmenu.NavMenuBus

/**
 * The app's main screen: the bottom tabs (MainTab) over one navigation host. Deep links are
 * dispatched by DeepLinkActivity, updates are checked by UpdateActivity.
 */
class MainActivity : DeepLinkActivity() {

    lateinit var navController: NavController
        private set

    private lateinit var bottomNavigation: SausageNavigationView

    private var mainInjected = false

    private val notificationPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    override fun inject() {
        super.inject()
        if (!mainInjected) {
            mainInjected = true
            (generatedComponent() as MainActivityInjector).injectMainActivity(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lockPortraitIfPhone()
        setContentView(R.layout.activity_main)

        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        navController = navHost.navController
        bottomNavigation = ActivityCompat.requireViewById<SausageNavigationView>(this, R.id.bottom_navigation)
        NavigationUI.setupWithNavController(bottomNavigation, navController)
        bottomNavigation.setOnItemReselectedListener { item ->
            // A second tap on the open tab goes back to the tab's first screen.
            navController.popBackStack(MainTab.fromTabId(item.itemId).reselectDestination, false)
        }
        applyNavigationBarStyle()

        lifecycle.addObserver(NotificationBarColorHandler(navController, window, this))
        // Lets the podcast player's "my list" button open the listen-later tab.
        lifecycle.addObserver(DestinationNavigatorObserver(navController))
        // Passes the media SDK's tracking events on to the app's analytics.
        lifecycle.addObserver(EntertainmentTrackingObserver())
        // Shows the snackbar messages sent through SnackbarDispatcher (read later, podcast and
        // favourite changes from the media SDK); a message's link opens as a deep link.
        lifecycle.addObserver(
            SnackbarMessageObserver(ActivityCompat.requireViewById<View>(this, R.id.main_container)) { deeplink ->
                handleDeepLink(Uri.parse(deeplink))
            }
        )
        val bottomMenuStateHandler = BottomMenuStateHandler(
            resources,
            bottomNavigation,
            ActivityCompat.requireViewById<View>(this, R.id.bottom_navigation_shadow),
            navController,
            ActivityCompat.requireViewById<View>(this, R.id.podcast_mini_player)
        )
        val temptationViewRouter = TemptationViewRouter(
            supportFragmentManager,
            findViewById<ToasterContainer>(R.id.temptation_toaster)
        )

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { bottomMenuStateHandler.initListener().collect {} }
                launch { NavMenuBus.navMenuFlow.collect { viewModel.bumpLastClickedNotificationVersion(it) } }
                launch {
                    viewModel.getState()
                        .distinctUntilChangedBy { it.badgeList }
                        .collect { bottomNavigation.setBadges(it.badgeList) }
                }
                launch {
                    viewModel.getState()
                        .distinctUntilChangedBy { it.requestPushPermission }
                        .collect { state ->
                            if (state.requestPushPermission) {
                                askNotificationPermission()
                                viewModel.resetPushPermissionRequest()
                            }
                        }
                }
                launch {
                    viewModel.getState()
                        .distinctUntilChangedBy { it.temptationView }
                        .collect { state -> state.temptationView?.let { temptationViewRouter.showTemptationView(it) } }
                }
            }
        }

        observeLoginState()
        viewModel.checkSSO(this)
        if (savedInstanceState == null) {
            viewModel.updateAppOpensCount()
            viewModel.requestRating(this)
            handlePushPayload(intent)
            handleIntentData()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handlePushPayload(intent)
        handleIntentData()
    }

    /**
     * From API 33 notifications need a runtime permission; before that only the app's
     * notification settings can switch them on.
     */
    private fun askNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            )
        }
    }

    private fun handlePushPayload(intent: Intent) {
        intent.getPushPayload()?.let { viewModel.processPushNotification(it, applicationContext) }
    }

    fun getCurrentTab(): MainTab = MainTab.fromTabId(bottomNavigation.selectedItemId)

    fun getMainUiState(): StateFlow<MainViewModel.MainState> = viewModel.getState()

    /**
     * Asks the temptation (paywall) service which view, if any, goes with this content.
     */
    fun openContent(contentType: ContentType, contentId: String) {
        viewModel.requestTemptationView(application, contentType, contentId)
    }

    override fun selectTab(tab: MainTab, parameters: HashMap<String, String>) {
        onTabChanged(tab, parameters)
    }

    /**
     * Switches to the tab. Parameters (for example a deep link inside the video or fun world) go
     * to the tab's first screen as arguments.
     */
    fun onTabChanged(tab: MainTab, parameters: HashMap<String, String>) {
        if (tab == MainTab.NO_CHANGES_NEEDED) return
        if (parameters.isEmpty()) {
            if (bottomNavigation.menu.findItem(tab.tabId) != null) {
                bottomNavigation.selectedItemId = tab.tabId
            } else {
                navController.navigate(tab.tabId)
            }
        } else {
            val options = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setPopUpTo(navController.graph.startDestinationId, false, true)
                .setRestoreState(false)
                .build()
            navController.navigate(tab.tabId, bundleOf(*parameters.toList().toTypedArray()), options)
        }
    }

    companion object {
        /**
         * Opens the main screen, passing on the data and extras of the intent that started the app
         * (deep link, push payload).
         */
        fun start(context: Context, data: Uri?, extras: Bundle?) {
            val intent = Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                this.data = data
                extras?.let { putExtras(it) }
            }
            context.startActivity(intent)
        }
    }
}
