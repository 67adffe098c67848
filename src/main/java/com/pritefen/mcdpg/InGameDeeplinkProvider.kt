/*
 * Routes links opened inside a game. Each link string is parsed to a Uri and resolved by the
 * deeplink use case on the IO dispatcher. The resulting navigation bundle is emitted to a shared
 * flow that callers get from getDeeplinks. After emitting, the calling activity is finished unless
 * the bundle's action is a kept key. Parse and resolution failures are printed and recorded to
 * Crashlytics rather than thrown, and dispose cancels the scope.
 */
package com.pritefen.mcdpg

import android.app.Activity
import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.deeplink2.DeepLinkNavigationBundle
import app.deeplink2.DeepLinkTarget
import app.deeplink2.DeeplinkUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.game.player.router.MCDPGGameLinkRouter

class InGameDeeplinkProvider(
    mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val deeplinkUseCase: DeeplinkUseCase,
) : MCDPGGameLinkRouter {

    private val scope = CoroutineScope(mainDispatcher)
    private
    /**
     * With no replay or buffer, emit suspends until every collector takes the bundle. A bundle
     * emitted while nothing collects is lost.
     */
    val linkFlow: MutableSharedFlow<DeepLinkNavigationBundle> = MutableSharedFlow<DeepLinkNavigationBundle>()

    override fun onOpenLink(activity: Activity, link: String) {
        try {
            val deepLink = Uri.parse(link)
            launchDeeplink(activity, DeepLinkTarget(deepLink))
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun getDeeplinks(): SharedFlow<DeepLinkNavigationBundle> {
        return linkFlow.asSharedFlow()
    }

    private fun finishActivityUnlessKept(activity: Activity, bundle: DeepLinkNavigationBundle) {
        if (!nativeLinkKeys.contains(bundle.action)) {
            activity.finish()
        }
    }

    private fun launchDeeplink(activity: Activity, target: DeepLinkTarget) {
        scope.launch {
            val navBundle = try {
                withContext(ioDispatcher) {
                    deeplinkUseCase.handleDeepLink(target)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                return@launch
            }

            linkFlow.emit(navBundle)

            // Runs only after emit returns, so collectors have the bundle before the activity
            // finishes.
            finishActivityUnlessKept(activity, navBundle)
        }
    }

    fun dispose() {
        scope.cancel()
    }

    companion object {
        private val nativeLinkKeys = setOf(
            "HANDLE_MAILTO_NATIVELY",
            "HANDLE_EXTERNAL_DOMAIN",
            "inapp_browser",
        )
    }
}
