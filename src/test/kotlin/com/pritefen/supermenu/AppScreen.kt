package com.pritefen.supermenu

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import contentserver.ContentServer
import java.nio.file.Path
import java.time.Duration
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkTestSupport
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The real app (MainApplication from the manifest) against the content server over stubs/server/data, and what its
 * screens show. [start] before Robolectric creates the Application (a @BeforeClass), [reset] after each test (an
 * @After), [stop] after all (an @AfterClass).
 */
object AppScreen {
    private var server: ContentServer? = null
    private val uncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()

    fun start(): ContentServer = ContentServer(Path.of("stubs/server/data"), 0).also {
        AmaliaSdkTestSupport.reset() // another test's app may have left the media SDK installed in this sandbox
        server = it
        signin.SignInServer.install(it)
        System.setProperty("content.server.url", it.url())
        // The media SDK binds its media library service while the Application starts: the real one, as on a device.
        System.setProperty("robolectric.bindRealServices", "true")
    }

    private val launched = mutableListOf<ActivityController<*>>()

    /**
     * Starts [type] with [intent] as Android does (created, started, resumed, shown) and lets it settle. Before the
     * test's first activity, WorkManager is initialized as its manifest initializer would (Robolectric runs no content
     * providers), and AppCompat forgets the activities of apps gone before (it keeps every activity it saw in a
     * process-wide set, and a night-mode change recreates them).
     */
    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T {
        if (launched.isEmpty()) {
            AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
                .let { (it.get(null) as MutableCollection<*>).clear() }
            val app = RuntimeEnvironment.getApplication()
            if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(app.packageName).build())
        }
        return (if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent))
            .also { launched += it }.setup().get().also { settle(it) }
    }

    /**
     * After each test (an @After): the process singletons that the next app start sets up again are reset: the media
     * SDK and WorkManager (its instance and the default one kept for the next initialize). The test's activities are
     * left as they are: ending them would start work (e.g. the push subscription worker) that runs into the next test.
     */
    fun reset() {
        launched.clear()
        AmaliaSdkTestSupport.reset()
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /** Lets the activity settle until [done] holds for the screen's texts (at most 30 s); gives those texts. */
    fun await(activity: Activity, done: (List<String>) -> Boolean): List<String> {
        val end = System.nanoTime() + 30_000_000_000L
        while (!done(texts(activity)) && System.nanoTime() < end) settle(activity)
        return texts(activity)
    }

    fun stop() {
        server?.close()
        server = null
        System.clearProperty("content.server.url")
        System.clearProperty("robolectric.bindRealServices")
        // Crashlytics, started with the app, ends the process on an uncaught exception: the later tests keep their own.
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler)
    }

    /**
     * Runs the main looper with the clock moving for about a second, as Compose's test rule waits for idle: state
     * changes are announced to the compositions (Compose's own announcer is started once per process, on the first
     * test's main thread dispatcher), and since Robolectric draws no frames, each Compose root is measured and laid out.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun settle(activity: Activity) = repeat(20) {
        Snapshot.sendApplyNotifications()
        frame()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        windows(activity).flatMap { roots(it) }.forEach { it.measureAndLayoutForTest() }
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

    /** The activity's window and those of the dialogs shown over it (Compose dialogs have their own window). */
    private fun windows(activity: Activity): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts on screen: of visible views and of Compose semantics nodes. */
    fun texts(activity: Activity): List<String> = windows(activity).flatMap { texts(it) }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode) +
            (0 until (view as ViewGroup).childCount).flatMap { texts(view.getChildAt(it)) } // AndroidView children
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodeTexts(node: SemanticsNode): List<String> =
        listOfNotNull(node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.takeIf { it.isNotBlank() }) +
            node.children.flatMap { nodeTexts(it) }

    /** Flips the switch in the row of text [label] (the first switch after it), as a user does; false if none. */
    fun toggle(activity: Activity, label: String): Boolean =
        (switchOf(activity, label)?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false).also { settle(activity) }

    /** Whether the switch in the row of text [label] is on; null if there is none. */
    fun isOn(activity: Activity, label: String): Boolean? =
        switchOf(activity, label)?.config?.getOrNull(SemanticsProperties.ToggleableState)?.let { it == ToggleableState.On }

    private fun switchOf(activity: Activity, label: String): SemanticsNode? =
        windows(activity).flatMap { roots(it) }.firstNotNullOfOrNull { switchOf(it.semanticsOwner.unmergedRootSemanticsNode, label) }

    private fun switchOf(node: SemanticsNode, label: String): SemanticsNode? {
        val at = node.children.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == label }
        return node.children.drop(at + 1).takeIf { at >= 0 }
            ?.firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            ?: node.children.firstNotNullOfOrNull { switchOf(it, label) }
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

    /** Taps the first text [label] on screen (its nearest clickable ancestor), as a user does; false if none. */
    fun click(activity: Activity, label: String): Boolean =
        windows(activity).reversed().any { click(it, label) }.also { settle(activity) }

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
}
