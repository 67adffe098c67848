@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)

package com.pritefen

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.mecom.bd.nl.R
import com.pritefen.db.AppDatabase
import contentserver.ContentServer
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkTestSupport
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption.REPLACE_EXISTING
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.ContinuationInterceptor

/**
 * MainActivity as the app runs it, for the news screens' tests: [start] in a companion @BeforeClass (before
 * Robolectric creates MainApplication, whose start-up calls the server) serves a fresh copy of stubs/server/data with
 * the sign-in stand-in; [stop] in @AfterClass closes it and restores the JVM's uncaught-exception handler that
 * Crashlytics replaces. Classes with more than one test call [reset] in @After; [launch] starts MainActivity.
 */
object MainScreen {
    lateinit var data: Path
    lateinit var server: ContentServer
    private var uncaughtHandler: Thread.UncaughtExceptionHandler? = null

    fun start() {
        reset()
        uncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()
        val source = Path.of("stubs/server/data")
        data = Files.createTempDirectory("main-screen").also { target ->
            Files.walk(source).forEach { Files.copy(it, target.resolve(source.relativize(it).toString()), REPLACE_EXISTING) }
        }
        server = ContentServer(data, 0)
        signin.SignInServer.install(server)
        System.setProperty("content.server.url", server.url())
        // The media SDK binds its media library service while the Application starts: the real one, as on a device.
        System.setProperty("robolectric.bindRealServices", "true")
    }

    fun stop() {
        server.close()
        System.clearProperty("content.server.url")
        System.clearProperty("robolectric.bindRealServices")
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler)
    }

    /**
     * Robolectric keeps the sandbox's classes from test to test, and with them process singletons that the next test's
     * MainApplication (created ahead of @Before) would meet: the media SDK, which installs only once, is uninstalled;
     * the app's database, opened in an earlier test's data folder with its rows, is closed, so the next app opens its own;
     * the podcast bookmark provider that the my-list tab reads, resolved once from the Koin of the app that first asked,
     * is resolved again from the next one's.
     */
    fun reset() {
        AmaliaSdkTestSupport.reset()
        val provider = MCDPGPodcastBookmarkProvider::class.java
        val lazy = provider.getDeclaredField("instance\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (lazy.isInitialized()) {
            val resolve = provider.declaredMethods.first { it.name.startsWith("instance_delegate\$lambda") }.apply { isAccessible = true }
            val initializer: () -> Any? = { resolve.invoke(null) }
            lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(lazy, initializer)
            lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
                .set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
        }
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.let { field ->
            (field.get(null) as AppDatabase?)?.close()
            field.set(null, null)
        }
    }

    fun launch(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)): MainActivity {
        composeAfterLooperReset()
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { settle() }
    }

    /**
     * Compose's UI dispatchers and its snapshot notifier live as long as the class loader, but Robolectric empties the
     * main looper after each test: a post they had pending is dropped, their "posted" flags stay set and no state
     * change recomposes any more. The flags are cleared, and the main thread's dispatcher is made again on this test's
     * Choreographer.
     */
    private fun composeAfterLooperReset() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(main, false)
        }
        (AndroidUiDispatcher::class.java.getDeclaredField("currentThread").apply { isAccessible = true }.get(null) as ThreadLocal<*>)
            .remove()
        (Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager").getDeclaredField("sent").apply { isAccessible = true }.get(null) as AtomicBoolean)
            .set(false)
    }

    /** Runs the main looper a while, frames included (the looper's clock moves on, so layout passes run). */
    fun settle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }

    /** Runs the main looper, frames included, until [value] gives non-null (at most 30 s). */
    fun <T> await(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    /** Navigates as the app's handlers do and gives the fragment that shows. */
    fun MainActivity.open(destination: Int, arguments: Bundle? = null): Fragment {
        navController.navigate(destination, arguments)
        settle()
        return current()
    }

    fun MainActivity.current(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * The texts on screen: text views and Compose text, in layout order. Compose lays out on a frame's draw, which
     * Robolectric does not run: measureAndLayoutForTest does it, as Compose's test rule does.
     */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> view.run { measureAndLayoutForTest(); nodeTexts(semanticsOwner.unmergedRootSemanticsNode) }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(fragment: Fragment): List<String> = texts(fragment.requireView())

    private fun nodeTexts(node: SemanticsNode): List<String> =
        listOfNotNull(node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.takeIf { it.isNotBlank() }) +
            node.children.flatMap { nodeTexts(it) }

    /** Clicks the view or Compose node showing [label] (or the nearest clickable around it). */
    fun click(view: View, label: String): Boolean = findClick(view, label).also { settle() }

    private fun findClick(view: View, label: String): Boolean = when {
        view.visibility != View.VISIBLE -> false
        view is ViewRootForTest -> view.run { measureAndLayoutForTest(); clickNode(semanticsOwner.unmergedRootSemanticsNode, label, emptyList()) }
        view is TextView && view.text?.toString() == label ->
            generateSequence<View>(view) { it.parent as? View }.firstOrNull { it.isClickable }?.performClick() ?: false
        view is ViewGroup -> (0 until view.childCount).any { findClick(view.getChildAt(it), label) }
        else -> false
    }

    /** Types [query] into the Compose text field under [view] and presses the keyboard's action (search). */
    fun search(view: View, query: String) {
        val field = nodes(view).first { it.config.contains(SemanticsActions.SetText) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(query))
        settle()
        nodes(view).first { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.OnImeAction].action!!.invoke()
        settle()
    }

    /** Swipes the Compose node showing [label] from its right edge to the left, as a finger does. */
    fun swipeLeft(view: View, label: String) {
        val root = roots(view).first { root -> all(root.semanticsOwner.unmergedRootSemanticsNode).any { it.shows(label) } }
        val node = all(root.semanticsOwner.unmergedRootSemanticsNode).first { it.shows(label) }
        val y = node.boundsInRoot.center.y
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, at: Long) = MotionEvent.obtain(start, at, action, x, y, 0).also {
            (root as View).dispatchTouchEvent(it)
            it.recycle()
        }
        val from = (root as View).width - 5f
        send(MotionEvent.ACTION_DOWN, from, start)
        for (step in 1..20) {
            send(MotionEvent.ACTION_MOVE, from - step * from / 20, start + step * 16L)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        send(MotionEvent.ACTION_UP, 0f, start + 21 * 16L)
        settle()
    }

    private fun SemanticsNode.shows(label: String) =
        config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == label

    private fun roots(view: View): List<ViewRootForTest> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> listOf(view.also { it.measureAndLayoutForTest() })
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(view: View): List<SemanticsNode> = roots(view).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun clickNode(node: SemanticsNode, label: String, parents: List<SemanticsNode>): Boolean {
        if (node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == label) {
            val action = (listOf(node) + parents.reversed()).firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick) }
            return action?.action?.invoke() ?: false
        }
        return node.children.any { clickNode(it, label, parents + node) }
    }
}
