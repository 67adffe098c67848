/*
 * Builds a request for a temptation from remote config, dynamic config and the current session,
 * and returns the resolver's flow of results. When the feature flag is off, it returns a single
 * failure and builds no resolver. The nested action handler maps each action type from the SDK to
 * app behaviour: login, subscription, in-app navigation, opening URLs and logout. Dismissal is
 * sent as a local broadcast that TemptationDialogFragment listens for.
 */
package app.temptation.paywall

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.Navigation
import app.actions.ActionHandler
import app.dynamicconfig.DynamicConfigUtils
import app.extensions.openUrl
import app.paywall.TemptationResolver
import app.remoteconfig.RemoteConfigUtils
import authentication.AccountManager2
import authentication.AuthSessionStore
import authentication.AuthenticationService
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.onboarding.PrivacyConsentTCF2Activity
import com.mecom.bd.nl.R
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.ActionType
import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.PreferredTemplateType
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class TemptationRepository {

    companion object {
        /**
         * The action string must match the IntentFilter in TemptationDialogFragment, or dismiss
         * actions will not close the dialog.
         */
        fun createDismissIntent(): Intent {
            return Intent("dismissTemptationView")
        }
    }

    fun resolve(
        application: Application,
        contentType: ContentType,
        contentId: String
    ): Flow<Result<ResolveResponse>> {
        // Callers get the disabled state as a failed Result in the flow, not as a thrown
        // exception.
        if (!RemoteConfigUtils.getBooleanValue(
                "FEATURE_TEMPTATION_VIEWS",
                "enabled"
            )
        ) {
            return flowOf(
                Result.failure<ResolveResponse>(
                    IllegalAccessException("TemptationView if disabled")
                )
            )
        }
        // The handler holds the application context, which is why its navigation helpers cast it
        // to MainApplication to reach the current activity.
        val context = application.applicationContext
        val actionHandler = TemptationActionHandler(context)
        val temptationResolver = TemptationResolver(application, actionHandler)
        val member = AuthSessionStore.getUserInfo()
        // The second argument is the fallback used when the dynamic config has no value for the
        // key.
        val label = DynamicConfigUtils.getString(
            arrayOf("NEWS_WORLD_TEMPTATION_ZONE_ID_ANDROID"),
            "zurich"
        )
        val apiAccessToken = DynamicConfigUtils.getString(
            arrayOf("TEMPTATION_API_KEY"),
            "YOUR_TEMPTATION_API_KEY"
        )
        // An anonymous user is sent with an empty userId, because sub is used only when session
        // user info exists.
        val request = ResolveRequest(
            zoneId = label,
            apiKey = apiAccessToken,
            userId = member?.sub ?: "",
            contentId = contentId,
            contentType = contentType,
            appearance = PaywallResolver.getAppearanceAsTint(),
            preferredTemplateType = PreferredTemplateType.HTML
        )
        return temptationResolver.getWallTemplateFlow(request)
    }

    class TemptationActionHandler(private val context: Context) : ActionHandler {
        /**
         * Used only by logout.
         */
        private val authManager = AccountManager2(context)

        /**
         * Each safe call stops the chain, so nothing happens if the context is not MainApplication
         * or there is no current activity.
         */
        private fun showLinkSubscriptionDialog() {
            // Navigates in the app's current activity (MainActivity's nav host).
            context.let { it as? MainApplication }
                ?.currentActivity
                ?.let { activity ->
                    Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
                }
                ?.navigate(
                    R.id.link_subscription_dialog
                )
        }

        /**
         * Routes the URL into MainActivity as intent data. FLAG_ACTIVITY_NEW_TASK is needed
         * because the context is not an activity. An action without a URL does nothing.
         */
        private fun navigateToUrl(action: Action) {
            action.url?.let { url ->
                Intent(context, MainActivity::class.java)
                    .apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        data = Uri.parse(url)
                    }
                    .also { context.startActivity(it) }
            }
        }

        /**
         * Builds the same intent as navigateToUrl, but any exception from startActivity is caught
         * and printed instead of being thrown.
         */
        private fun openUrlSafely(action: Action) {
            try {
                action.url?.let { url ->
                    context.startActivity(
                        Intent(context, MainActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            data = Uri.parse(url)
                        }
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun startSubscription(url: String?) {
            // Login is launched without waiting for it to finish, so the subscription URL below
            // still opens right away.
            if (!AuthSessionStore.isLoggedIn()) {
                AuthenticationService.launchLogin(context, source = "paywall")
            }
            url?.let { subUrl ->
                if (URLUtil.isValidUrl(subUrl)) context.openUrl(subUrl)
            }
        }

        private fun openPrivacyConsent() {
            ContextCompat.startActivity(
                context,
                PrivacyConsentTCF2Activity.createIntent(
                    context
                ),
                Bundle.EMPTY
            )
        }

        /**
         * Uses the same activity lookup as showLinkSubscriptionDialog and fails silently in the
         * same cases.
         */
        private fun openTermsOfUse() {
            context.let { it as? MainApplication }
                ?.currentActivity
                ?.let { activity ->
                    Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
                }
                ?.navigate(
                    R.id.terms_of_use_fragment
                )
        }

        override fun handleAction(action: Action) {
            when (action.type) {
                // The overlay is dismissed first so the login screen is not covered by it.
                ActionType.login, ActionType.register -> {
                    dismissTemptation()
                    AuthenticationService.launchLogin(context, source = "paywall")
                }
                ActionType.startSubscription -> startSubscription(action.url)
                ActionType.linkSubscription -> showLinkSubscriptionDialog()
                ActionType.inAppPrivacy -> openPrivacyConsent()
                ActionType.inAppTermsOfUse -> openTermsOfUse()
                ActionType.openURL -> openUrlSafely(action)
                ActionType.navigate -> navigateToUrl(action)
                ActionType.dismiss -> dismissTemptation()
                ActionType.logout -> {
                    dismissTemptation()
                    logout()
                }
                else -> Unit
            }
        }

        private fun dismissTemptation() {
            // Broadcasts only within this process, through LocalBroadcastManager.
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(TemptationRepository.createDismissIntent())
        }

        private fun logout() {
            // If the context is not MainApplication, the cast gives null and logout receives null.
            authManager.logout(context as? MainApplication)
        }

    }
}
