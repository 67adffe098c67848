package app.article.poll

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dallania.module.network.model.Poll as PollModel
import com.pritefen.FeedContent

import com.pritefen.FeedContent.Companion.await
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.file.Files

/** Article polls: the reader's Poll component votes on the poll's vote URL and shows the result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PollTest {
    private val content = FeedContent()

    @After
    fun stop() = content.close()

    private fun roots(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        listOfNotNull(node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")) + node.children.flatMap { texts(it) }

    /** The innermost clickable node showing [label]. */
    private fun clickable(node: SemanticsNode, label: String): SemanticsNode? =
        node.children.firstNotNullOfOrNull { clickable(it, label) }
            ?: node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && label in texts(it) }

    private fun shown(activity: ComponentActivity) = roots(activity.window.decorView).flatMap { texts(it) }

    private fun click(activity: ComponentActivity, label: String) {
        val node = roots(activity.window.decorView).firstNotNullOfOrNull { clickable(it, label) }
            ?: error("no clickable '$label' in ${shown(activity)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun voteGoesToTheVoteUrlTheResultShowsAndStaysAfterReopening() {
        val json = Files.readString(content.data.resolve("mobile/poll/poll-10001/vote.json"))
            .replace("http://127.0.0.1:8080/", content.server.url())
        val poll = Moshi.Builder().build().adapter(PollModel::class.java).fromJson(json)!!
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { Poll(poll) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(activity).toString(), "Nee" in shown(activity))
        assertFalse("Ja (65%)" in shown(activity))

        click(activity, "Nee")
        click(activity, "vote")
        await("the result view") { shown(activity).takeIf { "Ja (65%)" in it } }
        assertTrue(shown(activity).toString(), "121 stemmen" in shown(activity))

        // The vote is stored: the poll opened again (another article page) starts on the result.
        val again = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        again.setContent { Poll(poll) }
        await("the stored result") { shown(again).takeIf { "Ja (65%)" in it } }
    }
}
