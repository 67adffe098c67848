/*
 * Builds the Hilt component lazily, injects the application's own providers, then sets up services
 * that differ by process. The main process starts Firebase and a remote config fetch, gives
 * WebView its own data directory, initialises theme, ads, profile, tracking and games setup, and
 * tracks the resumed activity. It also starts the feedback service on a main-thread scope. Other
 * processes get only Firebase, a separate WebView directory and a disabled WebView. Both paths set
 * the instance behind current and end with core tracking setup.
 */
package com.pritefen

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import app.extensions.isMainProcess
import app.extensions.updateDarkModeFromAppStartApp
import app.remoteconfig.RemoteConfigUtils
import app.theme.ThemeLifecycleRegistrar
import app.userprofile.UserProfileHandler
import authentication.AuthenticationService
import advertising.AdvertisementHandler
import com.google.firebase.FirebaseApp
import com.pritefen.mcdpg.BaseMCDPGSetup
import com.pritefen.mcdpg.InGameDeeplinkProvider
import com.pritefen.mcdpg.MCDPGSetup
import com.pritefen.mcdpg.PushSubscriptionProvider
import com.pritefen.mcdpg.TemptationAuthProvider
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import feedback.UsabillaFeedbackService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import locale.LocaleHelper
import tracking2.TrackingInitializer
import tracking2.TrackingStarter

@HiltAndroidApp
class MainApplication : KubusApplication(), GeneratedComponentManager<Any> {

    // The application component (DaggerAppComponent), built on first use. Hilt's activity and
    // fragment managers reach it through generatedComponent().
    private val componentManager = ApplicationComponentManager {
        // ApplicationContextModule wraps this application so the graph can provide it as the
        // application context.
        DaggerAppComponent.builder().setApplicationModule(ApplicationContextModule(this)).build2()
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Created once, on first read.
     */
    val serviceLocator: AuthenticationService by lazy { AuthenticationService(applicationContext) }

    @Inject
    lateinit var cacAuthProvider: TemptationAuthProvider

    @Inject
    lateinit var pushSubscriptionProvider: PushSubscriptionProvider

    @Inject
    lateinit var inGameDeeplinkProvider: InGameDeeplinkProvider

    @Inject
    lateinit var feedbackService: UsabillaFeedbackService

    /**
     * SupervisorJob keeps one failed launch from cancelling the others. Nothing cancels this
     * scope, so its jobs live as long as the process.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private fun configureMcdpg() {
        val mcdpgSetup: BaseMCDPGSetup = MCDPGSetup()
        // The five flags are read once here and passed as fixed values, in this order; later
        // remote config changes do not reach this setup.
        mcdpgSetup.setup(
            applicationContext,
            cacAuthProvider,
            inGameDeeplinkProvider,
            pushSubscriptionProvider,
            RemoteConfigUtils.getBooleanValue("FEATURE_GAMES_FEEDBACK", "disabled"),
            RemoteConfigUtils.getBooleanValue("FEATURE_PODCAST_FAVOURITES", "disabled"),
            RemoteConfigUtils.getBooleanValue("FEATURE_VIDEO_FAVOURITES", "disabled"),
            RemoteConfigUtils.getBooleanValue("FEATURE_GAMES_PUSH", "disabled"),
            RemoteConfigUtils.getBooleanValue("FEATURE_VIDEO_PUSH", "disabled"),
        )
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        LocaleHelper.applyLocale(base)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Dark mode is re-evaluated on each configuration change, on the main thread.
        appScope.launch { applicationContext.updateDarkModeFromAppStartApp() }
    }

    override fun onCreate() {
        (generatedComponent() as BaseHiltFragment).injectMainApplication(this)
        // Created before the process branch so both paths share it until setupCoreTracking at the
        // end.
        val startTrackingUse = TrackingStarter(applicationContext)
        appScope.launch { applicationContext.updateDarkModeFromAppStartApp() }

        if (isMainProcess()) {
            // Also where no FirebaseInitProvider ran first (a host that installs no content providers)
            FirebaseApp.initializeApp(applicationContext)
            RemoteConfigUtils.fetchConfig()
            super.onCreate()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28, processes may not share a WebView data directory. The suffixes
                // "mainProcess" and "lightProcess" keep the two apart, and each must be set before
                // that process creates any WebView.
                setWebViewDataDirectorySuffix("mainProcess")
            }
            instance = this

            ThemeLifecycleRegistrar(this).register()
            AdvertisementHandler.initialize(this)
            UserProfileHandler.initialize(this.applicationContext)
            TrackingInitializer.initialize(this.applicationContext)
            configureMcdpg()
            // Registered only here, so currentActivity stays null outside the main process.
            registerActivityCallbacks()
            // Touch the lazy property so the service is created right away
            serviceLocator
            appendUsabilla(startTrackingUse)
        } else {
            FirebaseApp.initializeApp(applicationContext)
            super.onCreate()
            instance = this
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WebView.setDataDirectorySuffix("lightProcess")
                // Any later WebView use in this process throws.
                WebView.disableWebView()
            }
        }
        startTrackingUse.setupCoreTracking()
    }

    private fun setWebViewDataDirectorySuffix(suffix: String) {
        // Below API 28 this returns without effect. A failure is only logged, so startup
        // continues.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        try {
            WebView.setDataDirectorySuffix(suffix)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun appendUsabilla(usingTrackingStarter: TrackingStarter) {
        appScope.launch {
            feedbackService.initFeedbackService()
            // Runs only after initFeedbackService has returned, so the tracking starter never
            // receives an uninitialised service.
            usingTrackingStarter.setFeedbackService(feedbackService)
        }
    }

    /**
     * Holds the resumed activity. It is null from a pause until the next resume.
     */
    var currentActivity: Activity? = null
        private set

    private fun registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {
                currentActivity = null
            }

            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        private var instance: MainApplication? = null

        /**
         * Reading this before onCreate has set instance throws a NullPointerException; after the
         * first successful read the value is cached.
         */
        val current by lazy { instance!! }
    }
}
