@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)

package com.pritefen

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.mecom.bd.nl.R
import com.pritefen.db.AppDatabase
import contentserver.ContentServer
import kotlinx.coroutines.awaitCancellation
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkTestSupport
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import start.ServedApp
import java.nio.file.Path
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.ContinuationInterceptor

/**
 * The real app (MainApplication, created by Robolectric from the manifest) and its screens, for the app's tests:
 * [start] in a companion @BeforeClass (before Robolectric creates MainApplication, whose start-up calls the server)
 * serves a fresh copy of stubs/server/data with the sign-in stand-in (ServedApp); [stop] in @AfterClass closes it and
 * restores the JVM's uncaught-exception handler that Crashlytics replaces. Classes with more than one test call [reset]
 * in @After. [launch] starts MainActivity, or any activity as Android does; the screens are read ([texts]), clicked
 * ([click], [toggle]) and waited for ([settle], [await]) as a user would.
 */
object MainScreen {
    lateinit var data: Path
    lateinit var server: ContentServer

    fun start() {
        reset()
        server = ServedApp.start { data = it }
        signin.SignInServer.install(server)
    }

    fun stop() {
        ServedApp.stop(server)
        System.clearProperty("robolectric.bindRealServices")
    }

    private val launched = mutableListOf<ActivityController<*>>()

    /**
     * Robolectric keeps the sandbox's classes from test to test, and with them process singletons that the next test's
     * MainApplication (created ahead of @Before) would meet: the media SDK, which installs only once, is uninstalled;
     * the app's database, opened in an earlier test's data folder with its rows, is closed, so the next app opens its own;
     * the podcast bookmark provider that the my-list tab reads, resolved once from the Koin of the app that first asked,
     * is resolved again from the next one's; AppCompat forgets the earlier activities (it keeps every activity it saw to
     * recreate them on a night-mode change); WorkManager's instance (and the default one kept for the next initialize)
     * is dropped; androidx.startup and ProcessLifecycleOwner (no observers, no started activities) start again with the
     * next app's [host]. The activities [launch] started are left as they are: ending them would start work (e.g. the push
     * subscription worker) that runs into the next test.
     */
    fun reset() {
        launched.clear()
        hosted = null
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        (Class.forName("androidx.lifecycle.LifecycleDispatcher").getDeclaredField("initialized").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
        freshProcessLifecycle()
        AmaliaSdkTestSupport.reset()
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .let { (it.get(null) as MutableCollection<*>).clear() }
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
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

    /**
     * ProcessLifecycleOwner, one per JVM, as a new process's: no observers of earlier tests' apps, activity counts at
     * zero.
     */
    fun freshProcessLifecycle() {
        val owner = ProcessLifecycleOwner.get()
        for ((name, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true, "registry" to LifecycleRegistry(owner))) {
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
    }

    fun launch(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)): MainActivity {
        host()
        composeAfterLooperReset()
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { settle() }
    }

    private var hosted: Application? = null

    /**
     * What Android does for the app's process and Robolectric leaves out, once per Application, before its first
     * activity: the app's info names its process (the package, as Android's package manager sets it), and the
     * manifest's content provider runs (androidx.startup's InitializationProvider, which initializes WorkManager and
     * starts ProcessLifecycleOwner).
     */
    @OptIn(InternalComposeUiApi::class)
    fun host() {
        // Compose's endless animations (a live teaser's ripple, shimmers) wait, as under Compose's own test rule: Robolectric
        // gives each frame asked for at once, so their frames would follow each other without end and idle() never return.
        WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(EndlessAnimationsWait) }
        val app = RuntimeEnvironment.getApplication()
        if (hosted === app) return
        hosted = app
        app.applicationInfo.processName = app.applicationInfo.processName ?: app.packageName
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    private object EndlessAnimationsWait : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }

    /** Starts [type] with [intent] as Android does (created, started, resumed, shown) and lets it settle. */
    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T {
        host()
        return (if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent))
            .also { launched += it }.setup().get().also { settle(it) }
    }

    /** Starts the activity [intent] resolves to (the launcher's, a link's), as Android does. */
    @Suppress("UNCHECKED_CAST")
    fun launchResolved(intent: Intent): Activity {
        val app = RuntimeEnvironment.getApplication()
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        return launch(Class.forName(name) as Class<Activity>, intent)
    }

    /** The activity [current] (or the app) started next, which must be [expected], launched. */
    fun <T : Activity> next(current: Activity, expected: Class<T>): T {
        settle(current)
        val intent = shadowOf(current).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(expected.name, intent?.component?.className)
        return launch(expected, intent)
    }

    /**
     * Ends [activity] as leaving it does (finished, paused, stopped, destroyed), and runs the frames this asks for
     * (Compose's main-thread frame dispatcher is a process singleton: a frame left pending when the looper is reset for
     * the next test would never come, and nothing would recompose after it).
     */
    fun close(activity: Activity) {
        activity.finish()
        launched.filter { it.get() === activity }.forEach { it.pause().stop().destroy() }
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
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

    /**
     * Runs the main looper with the clock moving for about a second, as Compose's test rule waits for idle: state
     * changes are announced to the compositions (Compose's own announcer is started once per process, on the first
     * test's main thread dispatcher), and since Robolectric draws no frames, each Compose root of [activity]'s windows
     * is measured and laid out.
     */
    fun settle(activity: Activity) = repeat(20) {
        Snapshot.sendApplyNotifications()
        frame()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        windows(activity).forEach { roots(it, hidden = true) }
        Thread.sleep(30)
    }

    /**
     * Runs a frame of Compose's main-thread dispatchers (process singletons). Another test in this JVM may have left one
     * waiting for a frame its looper reset lost; such a dispatcher asks for none again, and nothing would recompose.
     */
    private fun frame() {
        val time = SystemClock.uptimeMillis() * 1_000_000L
        listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread).forEach { context ->
            val dispatcher = context[ContinuationInterceptor] as AndroidUiDispatcher
            (AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }
                .get(dispatcher) as Choreographer.FrameCallback).doFrame(time)
        }
    }

    /** Lets [activity] settle until [done] holds for the screen's texts (at most 90 s); gives those texts. */
    fun await(activity: Activity, done: (List<String>) -> Boolean): List<String> {
        val end = System.nanoTime() + 90_000_000_000L
        while (!done(texts(activity)) && System.nanoTime() < end) settle(activity)
        return texts(activity)
    }

    /** Runs the main looper, frames included, until [value] gives non-null (at most 90 s). */
    fun <T> await(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 90_000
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
    fun texts(view: View): List<String> = texts(view, interop = false)

    fun texts(fragment: Fragment): List<String> = texts(fragment.requireView())

    /** The texts of [activity]'s window and of the dialogs shown over it, the views inside Compose (AndroidView) too. */
    fun texts(activity: Activity): List<String> = windows(activity).flatMap { texts(it, interop = true) }

    private fun texts(view: View, interop: Boolean): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> view.run { measureAndLayoutForTest(); nodeTexts(semanticsOwner.unmergedRootSemanticsNode) } +
            if (interop) (0 until (view as ViewGroup).childCount).flatMap { texts(view.getChildAt(it), true) } else emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), interop) }
        else -> emptyList()
    }

    /** The activity's window and those of the dialogs shown over it (Compose dialogs have their own window). */
    private fun windows(activity: Activity): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    private fun nodeTexts(node: SemanticsNode): List<String> =
        listOfNotNull(node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.takeIf { it.isNotBlank() }) +
            node.children.flatMap { nodeTexts(it) }

    /** Clicks the view or Compose node showing [label] (or the nearest clickable around it). */
    fun click(view: View, label: String): Boolean = findClick(view, label).also { settle() }

    /** Taps the first text [label] on [activity]'s screen, its dialogs first (the nearest clickable); false if none. */
    fun click(activity: Activity, label: String): Boolean =
        windows(activity).reversed().any { findClick(it, label) }.also { settle(activity) }

    /** Flips the switch in the row of text [label] (the first switch after it), as a user does; false if none. */
    fun toggle(activity: Activity, label: String): Boolean =
        (switchOf(activity, label)?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false).also { settle(activity) }

    /** Whether the switch in the row of text [label] is on; null if there is none. */
    fun isOn(activity: Activity, label: String): Boolean? =
        switchOf(activity, label)?.config?.getOrNull(SemanticsProperties.ToggleableState)?.let { it == ToggleableState.On }

    private fun switchOf(activity: Activity, label: String): SemanticsNode? =
        windows(activity).flatMap { roots(it, hidden = true) }.firstNotNullOfOrNull { switchOf(it.semanticsOwner.unmergedRootSemanticsNode, label) }

    private fun switchOf(node: SemanticsNode, label: String): SemanticsNode? {
        val at = node.children.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == label }
        return node.children.drop(at + 1).takeIf { at >= 0 }
            ?.firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            ?: node.children.firstNotNullOfOrNull { switchOf(it, label) }
    }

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

    /** The Compose roots under [view] (also the hidden ones if [hidden]), each measured and laid out. */
    private fun roots(view: View, hidden: Boolean = false): List<ViewRootForTest> = when {
        !hidden && view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> listOf(view.also { it.measureAndLayoutForTest() })
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it), hidden) }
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
