package com.pritefen

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import contentserver.ContentServer
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkTestSupport
import java.nio.file.Path
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Android host for the app's own tests: the content server the Application's start-up calls (set up before
 * Robolectric creates com.pritefen.MainApplication from the manifest), and the screens launched, clicked and read as
 * a user would.
 */
object AppHost {
    private val uncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()

    /**
     * Starts the content server (with the sign-in stand-in) over the sample data and points the app at it; from a
     * test class's @BeforeClass, which Robolectric runs before it creates the class's first Application.
     */
    fun startServer(): ContentServer = ContentServer(Path.of("stubs/server/data"), 0).also { server ->
        endProcess()
        signin.SignInServer.install(server)
        System.setProperty("content.server.url", server.url())
        // The media SDK binds its media library service while the Application starts: the real one, as on a device.
        System.setProperty("robolectric.bindRealServices", "true")
    }

    fun stopServer(server: ContentServer) {
        server.close()
        // Crashlytics, started with the app, ends the process on an uncaught exception: the later tests' JVM keeps its own handler.
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler)
    }

    /**
     * Robolectric keeps one class loader (and so the process-wide singletons) for all tests, but creates a new
     * Application for each: what the Application's start-up installs once per process is undone, as the end of the
     * process would.
     */
    fun endProcess() {
        AmaliaSdkTestSupport.reset()
        // AppCompat keeps the live activities' delegates to recreate them on a night-mode change: the earlier tests'
        // activities are gone with their process.
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .let { (it.get(null) as MutableCollection<*>).clear() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The activity [current] (or the app) started next, which must be [expected], launched. */
    fun <T : Activity> next(current: Activity, expected: Class<T>): Activity {
        settle()
        val intent = shadowOf(current).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(expected.name, intent?.component?.className)
        return launch(intent)
    }

    fun launch(intent: Intent): Activity {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get().also { settle() }
    }

    fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    fun click(activity: Activity, label: String): Boolean = click(activity.window.decorView, label).also { settle() }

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

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOfNotNull(view.text?.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodeTexts(node: SemanticsNode): List<String> =
        listOfNotNull(node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")) + node.children.flatMap { nodeTexts(it) }
}
