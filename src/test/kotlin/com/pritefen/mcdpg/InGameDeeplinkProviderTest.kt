package com.pritefen.mcdpg

import android.app.Activity
import android.app.Application
import app.deeplink2.DeepLinkNavigationBundle
import app.deeplink2.DeeplinkUseCase
import app.tagpush.repository.TagPushNamespaceMapper
import app.tagpush.repository.TagPushUseCase
import com.pritefen.push.PushPermissionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture.Companion.idleUntil
import nl.garnolin.mcdpg.amalia.ShadowLocalCrashlytics
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A link a game opens reaches the app's InGameDeeplinkProvider (handed to the SDK by MCDPGSetup, as
 * MainApplication does), whose resolved link goes to the app's collector (MainViewModel); the game's screen stays
 * for a link the app hands to another app and closes for one the app navigates to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowLocalCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class InGameDeeplinkProviderTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val fixture = AmaliaMediaFixture(app)
    private val links = InGameDeeplinkProvider(Dispatchers.Main, Dispatchers.IO, DeeplinkUseCase())
    private val collector = CoroutineScope(Dispatchers.Unconfined)
    private val received = mutableListOf<DeepLinkNavigationBundle>()

    init {
        // The fixture installs the SDK with no link router: install it again with the app's.
        AmaliaSdkTestSupport.reset()
        MCDPGSetup().setup(
            app, AmaliaMediaFixture.AllowAll, links,
            PushSubscriptionProvider(TagPushUseCase(fixture.tags, TagPushNamespaceMapper(), PushPermissionManager(app))),
            true, true, true, true, true,
        )
        collector.launch { links.getDeeplinks().collect { received += it } }
    }

    @After fun tearDown() {
        collector.cancel()
        links.dispose()
        fixture.close()
    }

    /** What the game view does on a link (GameContainer → the SDK's LinkRouter, internal, on the current screen). */
    private fun openFromGame(link: String): Activity {
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        val router = fixture.koin.get<Any>(Class.forName("nl.garnolin.mcdpg.amalia.game.player.router.LinkRouter").kotlin, null, null)
        router.javaClass.getMethod("onOpenLink", String::class.java).invoke(router, link)
        val before = received.size
        idleUntil(what = "link of $link") { received.size > before }
        return game
    }

    @Test
    fun aGameLinkReachesTheAppAndClosesTheGameOnlyForInAppNavigation() {
        val mail = openFromGame("mailto:redactie@news.example")
        assertEquals("HANDLE_MAILTO_NATIVELY", received.last().action)
        assertFalse(mail.isFinishing)

        val login = openFromGame("https://news.example/login?redirect_url=https://news.example/mijn")
        assertEquals("HANDLE_LOGIN", received.last().action)
        idleUntil(what = "game closed") { login.isFinishing }
    }
}
