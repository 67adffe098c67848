package nl.garnolin.mcdpg.amalia.destination

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import nl.garnolin.mcdpg.amalia.destination.common.ui.MCDPGDestinationHost
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A host activity showing one destination fragment of the SDK in its container, and the texts its Compose content shows. */
class DestinationScreen : FragmentActivity(), MCDPGDestinationHost {
    var finished = 0
    override fun onDestinationFinish() { finished++ }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER })
    }

    /** Runs the main looper with the clock moving (Robolectric draws no frames: each Compose root is laid out here). */
    @OptIn(ExperimentalComposeUiApi::class)
    fun settle() = repeat(10) {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        roots(window.decorView).forEach { it.measureAndLayoutForTest() }
        Thread.sleep(20)
    }

    /** Settles until [done] holds for the texts on screen (at most 90 s); gives those texts. */
    fun await(done: (List<String>) -> Boolean): List<String> {
        val end = System.nanoTime() + 90_000_000_000L
        settle()
        while (!done(texts()) && System.nanoTime() < end) settle()
        return texts()
    }

    fun texts(): List<String> = roots(window.decorView).flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }

    /** Taps the first text or content description [label] (its nearest clickable node or ancestor), as a user does; false if none. */
    fun click(label: String): Boolean = roots(window.decorView).any { click(it.semanticsOwner.unmergedRootSemanticsNode, label, emptyList()) }

    private fun click(node: SemanticsNode, label: String, parents: List<SemanticsNode>): Boolean {
        if (node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == label ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ") == label)
            return (listOf(node) + parents.reversed()).firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick) }
                ?.action?.invoke() ?: false
        return node.children.any { click(it, label, parents + node) }
    }

    private fun texts(node: SemanticsNode): List<String> =
        listOfNotNull(node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")) + node.children.flatMap { texts(it) }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        const val CONTAINER = 0x7f0b0001

        /** Starts a host showing [fragment], as an app activity hosting a destination does. */
        fun show(fragment: Fragment): DestinationScreen =
            Robolectric.buildActivity(DestinationScreen::class.java).setup().get().also {
                it.supportFragmentManager.beginTransaction().add(CONTAINER, fragment).commitNow()
                it.settle()
            }
    }
}
