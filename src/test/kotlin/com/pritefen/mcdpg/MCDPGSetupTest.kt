package com.pritefen.mcdpg

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.mecom.bd.nl.R
import com.pritefen.snackbar.SnackbarDispatcher
import com.pritefen.snackbar.SnackbarMessageObserver
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture
import nl.garnolin.mcdpg.amalia.ShadowLocalCrashlytics
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture.Companion.idleUntil
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlin.reflect.KClass

/**
 * The app's MCDPGSetup installs the media SDK with every module registered and joined to the
 * app's own bridges; a message the SDK sends reaches the app's SnackbarDispatcher and shows as the app's snackbar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowLocalCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class MCDPGSetupTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val fixture = AmaliaMediaFixture(app)

    @After fun tearDown() = fixture.close()

    @Test
    fun theAppsSetupInstallsEveryModuleJoinedToTheAppsBridges() {
        assertTrue(AmaliaSdk.isInstalled())
        // AmaliaModuleRegistry is internal to the SDK.
        val registry = AmaliaSdk::class.java.getDeclaredField("moduleRegistry").apply { isAccessible = true }.get(AmaliaSdk)
        @Suppress("UNCHECKED_CAST")
        val modules = registry.javaClass.getDeclaredField("modules").apply { isAccessible = true }.get(registry)
            as Map<KClass<*>, AmaliaModule<*>>
        // 38 modules of BaseMCDPGSetup, the car UI and data modules and the 9 destination modules of MCDPGSetup.
        assertEquals(49, modules.size)
        assertSame(AmaliaMediaFixture.AllowAll, (modules[AmaliaAuthCoreModule::class] as AmaliaAuthCoreModule).authProvider)
        assertSame(SnackbarDispatcher.getOrCreate(), (modules[AmaliaMessagingModule::class] as AmaliaMessagingModule).messageHandler)
    }

    @Test
    fun aBookmarkMessageShowsAsTheAppsSnackbar() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_Kubus) }.setup()
        val activity = controller.get()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        activity.lifecycle.addObserver(SnackbarMessageObserver(container) {})

        runBlocking { fixture.koin.get<MCDPGPodcastBookmarkProvider>().addId("2001") }
        idleUntil(what = "snackbar") { app.getString(R.string.toast_message_article_save) in texts(activity.window.decorView) }
        controller.destroy()
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { nodeTexts(it) }
}
