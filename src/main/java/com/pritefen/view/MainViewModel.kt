/*
 * Collects the main screen's state into one StateFlow of MainState. That state holds nav badges,
 * theming, the paywall view, weather and a push-permission flag. It also exposes a deeplink
 * LiveData and a one-shot force-update LiveData. The init block starts coroutines that fill the
 * state from repositories and provider flows, and public methods called by the UI change it
 * further. Deeplink bundles arrive from handleDeepLink, the in-game provider and push payloads,
 * and all of them go into the same LiveData. resetDeeplink and onCleared set that LiveData back to
 * null.
 */
package com.pritefen.view

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.deeplink2.DeepLinkNavigationBundle
import app.deeplink2.DeepLinkTarget
import app.deeplink2.DeeplinkUseCase
import app.dynamicconfig.VersionChecker
import app.rating.RatingPrompt
import app.ratelimit.RateLimiter
import app.push.PushAnalytics
import com.pritefen.push.PushPermissionManager
import app.temptation.paywall.PaywallBundle
import app.temptation.paywall.TemptationRepository
import app.temptation.paywall.TemptationViewModelResult
import app.theme.ThemeManager
import app.theme.ThemingRepository
import authentication.AuthSessionStore
import authentication.AuthenticationService
import analytics.DeviceLocationTracker
import navbar.NavBarNotificationsService
import navbar.NavMenuItem
import navbar.NavMenuItemBundle
import weather.GeoLocation
import weather.WeatherData
import weather.WeatherService
import weatherdata.WeatherDataSource
import com.drasalor.auth.authentication.IdentityManager
import com.pritefen.deeplink.PushPayload
import com.pritefen.mcdpg.InGameDeeplinkProvider
import com.pritefen.mcdpg.TemptationAuthProvider
import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.ResolveResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every coroutine and flow collection started here runs in viewModelScope, so it ends when the
 * scope is cancelled.
 */
class MainViewModel(
    private val deeplinkUseCase: DeeplinkUseCase,
    private val appRefreshHandler: RateLimiter,
    private val navBarNotificationsService: NavBarNotificationsService,
    private val themingRepository: ThemingRepository,
    private val authenticationService: AuthenticationService,
    private val cacAuthProvider: TemptationAuthProvider,
    private val inGameDeeplinkProvider: InGameDeeplinkProvider,
    private val ratingUseCase: RatingPrompt,
    private val pushPermissionManager: PushPermissionManager,
) : ViewModel() {

    /**
     * Every change goes through state.update with copy. update retries on contention, so
     * concurrent writers that touch different fields do not overwrite each other.
     */
    data class MainState(
        val badgeList: List<NavMenuItem?> = emptyList(),
        val theming: Map<String, Any> = emptyMap(),
        val temptationView: TemptationViewModelResult? = null,
        val weatherData: WeatherData? = null,
        val weatherLoading: Boolean = false,
        val requestPushPermission: Boolean = false
    ) {
        /**
         * Expects theming["customLook"] to map section keys to maps and returns null if either
         * level is missing or is not a map.
         */
        private fun getCustomLook(key: String): Map<String, Any>? {
            val customLook = theming["customLook"] as? Map<*, *> ?: return null
            return customLook[key] as? Map<String, Any>
        }

        /**
         * Example: with theming {"customLook": {"home": {"backgroundColor": {"dark": "x"}}}} and a
         * theme name of "dark", getBackgroundColor("home") gives "x". Any missing level gives
         * null.
         */
        fun getBackgroundColor(sectionKey: String): String? {
            val bgColorMap = getCustomLook(sectionKey)
                ?.get("backgroundColor") as? Map<*, *> ?: return null
            return bgColorMap[ThemeManager.getThemeName()] as? String
        }

        fun getBackgroundImage(sectionKey: String, isTablet: Boolean): String? {
            // The device class only picks which key to read. The per-theme lookup works the same
            // way as getBackgroundColor.
            val imageKey = if (isTablet) "backgroundImageTablet" else "backgroundImagePhone"
            val bgImageMap = getCustomLook(sectionKey)
                ?.get(imageKey) as? Map<*, *> ?: return null
            return bgImageMap[ThemeManager.getThemeName()] as? String
        }

        /**
         * Uses the same two-level lookup under the "logo" key.
         */
        fun getLogo(sectionKey: String): String? {
            val logoMap = getCustomLook(sectionKey)
                ?.get("logo") as? Map<*, *> ?: return null
            return logoMap[ThemeManager.getThemeName()] as? String
        }
    }

    /**
     * These getters read the fields when called, so declaring them above the fields has no effect
     * on initialization.
     */
    fun getDeeplinkLiveData(): LiveData<DeepLinkNavigationBundle?> = deeplinkLiveData
    fun getForceUpdate(): LiveData<Boolean> = forceUpdate
    fun getState(): StateFlow<MainState> = state

    private val deeplinkLiveData = MutableLiveData<DeepLinkNavigationBundle?>()
    /**
     * The liveData block runs once the LiveData gains an active observer. It asks VersionChecker
     * on Dispatchers.Default and emits that single result.
     */
    private val forceUpdate = liveData(Dispatchers.Default) {
        val forceUpdate = VersionChecker().isUpdateRequired()
        emit(forceUpdate)
    }

    /**
     * Built on the first loadWeather call and reused for every later call.
     */
    private val weatherService by lazy {
        val weatherDataSource = WeatherDataSource()
        WeatherService(weatherDataSource)
    }
    private val state = MutableStateFlow(
        MainState()
    )

    /**
     * A null response, or one with no paywalls, sets temptationView to null and so hides any
     * current paywall.
     */
    private fun updateTemptationResponse(response: ResolveResponse?) {
        state.update {
            it.copy(
                temptationView = response?.buildTemptationView()
            )
        }
    }

    /**
     * Only the first paywall in the list is used. Its position enum is stored by name.
     */
    private fun ResolveResponse.buildTemptationView(): TemptationViewModelResult? {
        return payWalls.firstOrNull()?.let {
            TemptationViewModelResult(
                view = it.view,
                position = it.position.name,
                reduced = reducedContent
            )
        }
    }

    /**
     * The `return null` inside the let leaves the whole function, so a bundle lacking either
     * payWallView or paywallPosition gives no view at all.
     */
    private fun PaywallBundle?.toTemptationView(): TemptationViewModelResult? {
        // A null bundle also gives null, so setTemptationView(null) clears the view.
        return this?.let {
            TemptationViewModelResult(
                view = payWallView ?: return null,
                position = paywallPosition ?: return null,
                reduced = reducedContent
            )
        }
    }

    /**
     * Property initializers and init blocks run in order, so state and deeplinkLiveData exist
     * before these coroutines start writing to them. The coroutines run independently and finish
     * in no fixed order, and each one writes its own fields.
     */
    init {
        viewModelScope.launch { updateBadgeState() }
        viewModelScope.launch { retrieveTheming() }
        viewModelScope.launch {
            // The result of refresh is not used here.
            authenticationService.refresh()
        }
        viewModelScope.launch { subscribeToTemptationState() }
        viewModelScope.launch { observeDeeplinkResults() }
        viewModelScope.launch { subscribeToPushPermissionRequestState() }
    }

    /**
     * On failure the earlier theming stays, which at first is the empty default. A success
     * carrying null becomes an empty map through orEmpty.
     */
    private suspend fun retrieveTheming() {
        val result = themingRepository.getTheming()
        if (result.isSuccess) {
            state.update { data ->
                data.copy(
                    theming = if (result.isSuccess) result.getOrNull().orEmpty()
                    else emptyMap()
                )
            }
        }
    }

    /**
     * collect suspends for as long as the provider flow runs. postValue hands each bundle to the
     * main thread, and when several arrive before it runs, only the latest is delivered.
     */
    private suspend fun observeDeeplinkResults() {
        inGameDeeplinkProvider.getDeeplinks()
            .filterNotNull()
            .collect {
                deeplinkLiveData.postValue(it)
            }
    }

    /**
     * launchIn starts a separate job in viewModelScope, so the coroutine that calls this returns
     * at once. After an error, catch prints it and the flow stops updating the flag.
     */
    private fun subscribeToPushPermissionRequestState() {
        pushPermissionManager.getRequestPushPermission()
            .onEach { permission -> state.update { it.copy(requestPushPermission = permission.isRequested) } }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    /**
     * This writes the same temptationView field as setTemptationView, requestTemptationView and
     * resetSession, so whichever writes last decides what is shown.
     */
    private fun subscribeToTemptationState() {
        cacAuthProvider.stateFlow
            .onEach { authState ->
                state.update { it.copy(temptationView = authState.temptationView) }
            }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    /**
     * Runs at startup and again after a notification click is recorded.
     */
    private suspend fun updateBadgeState() {
        val badgeList = navBarNotificationsService.findMenuItemsThatNeedsNotification()

        state.update {
            it.copy(
                badgeList = badgeList
            )
        }
    }

    fun handleDeepLink(deeplinkInfo: DeepLinkTarget) {
        // When both URIs are null nothing is launched and the LiveData keeps its current value.
        if (deeplinkInfo.webUri != null || deeplinkInfo.appUri != null) {
            viewModelScope.launch {
                val deeplinkNavigationBundle = deeplinkUseCase.handleDeepLink(deeplinkInfo)
                deeplinkLiveData.postValue(deeplinkNavigationBundle)
            }
        }
    }

    fun setTemptationView(externalBundle: PaywallBundle?) {
        state.update {
            it.copy(temptationView = externalBundle.toTemptationView())
        }
    }

    fun loadWeather(context: Context) {
        // Loading is set before collection starts. Both the success path and the catch path set it
        // back to false.
        state.update {
            it.copy(
                weatherLoading = true
            )
        }
        // flowOn moves only the upstream getWeather work onto IO, while onEach and catch run in
        // viewModelScope's dispatcher. Each call starts a new collection and leaves earlier ones
        // running.
        getWeatherService()
            .getWeather(context)
            .flowOn(Dispatchers.IO)
            .onEach { weatherData ->
                state.update {
                    it.copy(weatherData = weatherData, weatherLoading = false)
                }
                // Each emitted weather result also reports its location.
                trackWeatherData(weatherData.location, context)
            }
            .catch {
                it.printStackTrace()
                state.update {
                    it.copy(weatherLoading = false)
                }
            }
            .launchIn(viewModelScope)
    }

    fun requestTemptationView(application: Application, contentType: ContentType, contentId: String) {
        // A new repository is built on every call. A failed Result and a thrown exception are both
        // just printed, and the state stays as it was.
        TemptationRepository()
            .resolve(application, contentType, contentId)
            .onEach { it.onSuccess(::updateTemptationResponse).onFailure { it.printStackTrace() } }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    override fun onCleared() {
        super.onCleared()
        // clearViewModel also reaches this body, and that posts null to the deeplink LiveData.
        deeplinkLiveData.postValue(null)
    }

    fun checkSSO(activity: FragmentActivity) {
        // authorize runs only when no session is stored. Only an SsoTokens result (a session found through SSO) triggers
        // launchLogin; every other result is ignored.
        if (!AuthSessionStore.isLoggedIn()) {
            // The launched coroutine only sets up the flow. launchIn starts the collection as its
            // own job in viewModelScope.
            viewModelScope.launch {
                authenticationService.authorize(activity)
                    .onEach {
                        when (it) {
                            is IdentityManager.SsoTokens -> AuthenticationService.launchLogin(activity)
                            else -> {}
                        }
                    }
                    .launchIn(viewModelScope)
            }
        }
    }

    fun resetPushPermissionRequest() {
        // Lowers the flag once the UI has acted on it, so the request is not raised again from the
        // same state.
        state.update { it.copy(requestPushPermission = false) }
    }

    fun resetSession() {
        state.update {
            it.copy(
                temptationView = null
            )
        }
        // The local view is cleared first. If the provider then emits, subscribeToTemptationState
        // can set temptationView again.
        cacAuthProvider.clear()
    }

    @JvmName("weatherServiceOnce")
    private fun getWeatherService(): WeatherService {
        return weatherService
    }

    /**
     * A new tracker is created for each weather emission.
     */
    private fun trackWeatherData(location: GeoLocation, context: Context) {
        DeviceLocationTracker().trackDeviceLocation(location, context)
    }

    fun processPushNotification(payload: PushPayload, applicationContext: Context) {
        viewModelScope.launch {
            // The analytics event is sent before navigation, in the same coroutine.
            PushAnalytics.trackEvent(
                context = applicationContext,
                eventName = "push_open",
                payload = payload
            )
            // Setting value on Main delivers the route right away, unlike postValue, which is used
            // elsewhere. route() may give null, which observers see as no deeplink.
            withContext(Dispatchers.Main) {
                deeplinkLiveData.value = payload.route()
            }
        }
    }

    fun updateAppOpensCount() {
        viewModelScope.launch {
            ratingUseCase.incrementLaunchCount()
        }
    }

    fun bumpLastClickedNotificationVersion(bundle: NavMenuItemBundle) {
        viewModelScope.launch {
            // These run one after the other, so the badge list is re-read only after the click has
            // been recorded.
            navBarNotificationsService.bumpLastClickedNotificationVersion(bundle)
            updateBadgeState()
        }
    }

    fun requestRating(activity: Activity) {
        // Whether a modal appears is up to ratingUseCase. This method only forwards the activity.
        ratingUseCase.maybeShowRatingModal(activity)
    }

    fun clearViewModel() {
        onCleared()
    }

    fun resetDeeplink() {
        // LiveData replays its latest value to new observers, so posting null stops a bundle that
        // was already handled from firing again after re-subscription.
        deeplinkLiveData.postValue(null)
    }
}
