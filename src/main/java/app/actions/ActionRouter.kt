/*
 * Turns each Temptation Wall action into an app reaction: a local dismiss broadcast, a login
 * screen, a URL opened in MainActivity, the system viewer or a custom tab, the privacy consent
 * activity, or navigation in the current activity's nav host. handleAction is the only entry
 * point; it dispatches on action.type and ignores any type it does not list. Every path uses the
 * constructor context. Navigation and logout only reach the current activity or the application
 * when that context is a MainApplication.
 */
package app.actions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.onboarding.PrivacyConsentTCF2Activity
import com.mecom.bd.nl.R
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.ActionType
import app.browser.CustomTabsOpener
import authentication.AccountManager2
import authentication.AuthSessionStore
import authentication.AuthenticationService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.extensions.openUrl
import androidx.navigation.Navigation
import app.temptation.paywall.TemptationRepository

/**
 * Handles the User Actions from the Temptation Wall
 */
class ActionRouter(private var context: Context) : ActionHandler {
    /**
     * Built once per router from the same context; only logout uses it.
     */
    private val accountManager = AccountManager2(context)

    /**
     * LocalBroadcastManager delivers the repository's dismiss intent only to receivers registered
     * in this process. This runs for the dismiss action itself and before login and logout.
     */
    private fun initConsent() {
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(TemptationRepository.createDismissIntent())
    }

    /**
     * Navigates in the app's current activity (MainActivity's nav host); without one nothing
     * navigates.
     */
    private fun navigateToLinkSubscription() {
        ((context as? MainApplication)?.currentActivity?.let {
            // Reached only when the context is a MainApplication whose currentActivity is
            // non-null.
            Navigation.findNavController(it, R.id.nav_host_fragment_activity_main)
        }).let {
            // If any cast or lookup above yielded null, the navigate call is skipped without
            // error.
            it?.navigate(R.id.link_subscription_dialog)
        }
    }

    /**
     * A null url does nothing. FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-activity
     * context, such as the application.
     */
    private fun openInternalLink(action: Action) {
        action.url?.let {
            Intent(context, MainActivity::class.java).apply {
                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                this.data = it.toUri()
                context.startActivity(this)
            }
        }
    }

    private fun openExternalUrl(action: Action) {
        action.url?.let {
            // Only the exact string "true" under the "external" key selects the system viewer. A
            // null info map, a missing key, or a value like "TRUE" falls through to the custom
            // tab.
            if (action.info?.get("external") == "true") {
                Intent().apply {
                    this.action = Intent.ACTION_VIEW
                    data = it.toUri()
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    context.startActivity(this)
                }
            } else {
                // Passes null as the middle argument.
                CustomTabsOpener.openUrl(it, null, context)
            }
        }
    }

    private fun openSubscription(url: String?) {
        // Launching login does not return early, so the URL step below still runs in the same
        // call.
        if (!AuthSessionStore.isLoggedIn()) {
            AuthenticationService.launchLogin(
                context = context
            )
        }
        url?.let {
            // Malformed strings such as "" or "abc" fail this check and open nothing.
            if (URLUtil.isValidUrl(it)) {
                context.openUrl(it)
            }
        }
    }

    private fun logout() {
        initConsent()
        // When the context is not a MainApplication, logout receives null.
        accountManager.logout(context as? MainApplication)
    }

    private fun showAccountDialog() {
        initConsent()
        AuthenticationService.launchLogin(
            context = context
        )
    }

    private fun showPrivacyConsent() {
        ContextCompat.startActivity(
            context,
            PrivacyConsentTCF2Activity.createIntent(context), Bundle.EMPTY
        )
    }

    /**
     * Like the link subscription screen, this navigates in the app's current activity.
     */
    private fun showTermsOfUse() {
        ((context as? MainApplication)?.currentActivity?.let {
            Navigation.findNavController(it, R.id.nav_host_fragment_activity_main)
        }).let {
            // Same null handling as the link subscription navigation.
            it?.navigate(R.id.terms_of_use_fragment)
        }
    }


    override fun handleAction(action: Action) {
        when (action.type) {
            ActionType.dismiss -> initConsent()
            // Login and register share the same path, including the dismiss broadcast.
            ActionType.login, ActionType.register -> showAccountDialog()
            ActionType.startSubscription -> openSubscription(action.url)
            ActionType.inAppPrivacy -> showPrivacyConsent()
            ActionType.inAppTermsOfUse -> showTermsOfUse()
            ActionType.linkSubscription -> navigateToLinkSubscription()
            ActionType.logout -> logout()
            ActionType.navigate -> openInternalLink(action)
            ActionType.openURL -> openExternalUrl(action)
            else -> {}
        }
    }
}
