package com.pritefen

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pritefen.onboarding.LoginSeductionActivity
import com.pritefen.onboarding.OnBoardingPushNotificationActivity
import com.pritefen.onboarding.OnboardingPrefs
import com.pritefen.onboarding.PrivacyConsentTCF2Activity
import contentserver.ContentServer
import java.nio.file.Path
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Jobs app 1-6 on a first start: the process starts as Android starts it, the launcher hands over to onboarding
 * (privacy wall, login seduction, push opt-in) and the main screen's news tab shows the served feed.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        private lateinit var server: ContentServer
        private val uncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ContentServer(Path.of("stubs/server/data"), 0)
            System.setProperty("content.server.url", server.url())
            // The media SDK binds its media library service while the Application starts: the real one, as on a device.
            System.setProperty("robolectric.bindRealServices", "true")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.close()
            // Crashlytics, started with the app, ends the process on an uncaught exception: the later tests' JVM keeps its own handler.
            Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler)
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aFirstStartGoesThroughOnboardingToTheNewsFeed() {
        assertSame(app, MainApplication.current)

        var screen = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertTrue(screen.isFinishing)
        screen = next(screen, PrivacyConsentTCF2Activity::class.java)
        assertTrue(click(screen, "Accept all"))
        screen = next(screen, LoginSeductionActivity::class.java)
        assertTrue(click(screen, "Later"))
        screen = next(screen, OnBoardingPushNotificationActivity::class.java)
        assertTrue(click(screen, "Niet nu"))
        screen = next(screen, MainActivity::class.java)

        assertTrue(OnboardingPrefs(app).isOnboardingComplete())
        assertTrue(texts(screen).contains("Kabinet trekt extra geld uit voor betaalbare huurwoningen"))
    }

    private fun <T : Activity> next(current: Activity, expected: Class<T>): Activity {
        settle()
        val intent = shadowOf(current).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(expected.name, intent?.component?.className)
        return launch(intent)
    }

    private fun launch(intent: Intent): Activity {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get().also { settle() }
    }

    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    private fun click(activity: Activity, label: String): Boolean = click(activity.window.decorView, label).also { settle() }

    private fun click(view: View, label: String): Boolean = when {
        view.visibility != View.VISIBLE -> false
        view is ViewRootForTest -> clickNode(view.semanticsOwner.unmergedRootSemanticsNode, label, emptyList())
        view is TextView && view.text?.toString() == label ->
            generateSequence<View>(view) { it.parent as? View }.firstOrNull { it.isClickable }?.performClick() ?: false
        view is ViewGroup -> (0 until view.childCount).any { click(view.getChildAt(it), label) }
        else -> false
    }

    private fun clickNode(node: SemanticsNode, label: String, parents: List<SemanticsNode>): Boolean {
        if (node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == label) {
            val action = (listOf(node) + parents.reversed()).firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick) }
            return action?.action?.invoke() ?: false
        }
        return node.children.any { clickNode(it, label, parents + node) }
    }

    private fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOfNotNull(view.text?.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodeTexts(node: SemanticsNode): List<String> =
        listOfNotNull(node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")) + node.children.flatMap { nodeTexts(it) }
}
