package nl.garnolin.mcdpg.amalia.video.overlay

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture.Companion.idleUntil
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture.Companion.launch
import nl.garnolin.mcdpg.amalia.ShadowLocalCrashlytics
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaAppLifecycleObserver
import nl.garnolin.mcdpg.amalia.video.overlay.ui.AmaliaVideoOverlayFragment
import nl.garnolin.mcdpg.amalia.video.overlay.ui.MCDPGAmaliaVideoOverlayFactory
import nl.garnolin.mcdpg.amalia.video.overlay.ui.widget.VideoOverlayContentView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * MCDPGAmaliaVideoOverlayFactory.create (as the app's DeepLinkActivity calls it) opens the overlay host with the
 * video overlay: it shows the served production's title and its served recommendations, and a tap on one switches the
 * overlay's player to that production.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowLocalCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class VideoOverlayTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val fixture = AmaliaMediaFixture(app)
    private val foreground = AmaliaAppLifecycleObserver.instance.apply { onStart(ProcessLifecycleOwner.get()) }

    @After fun tearDown() {
        foreground.onStop(ProcessLifecycleOwner.get())
        fixture.close()
    }

    private fun View.all(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    private fun View.texts() = all().filterIsInstance<TextView>().map { it.text.toString() }.toList()

    private fun Fragment.allFragments(): Sequence<Fragment> = sequenceOf(this) + childFragmentManager.fragments.asSequence().flatMap { it.allFragments() }

    @Test
    fun theOverlayShowsTheServedVideoWithItsRecommendationsAndATapPlaysOne() {
        val activity = launch(MCDPGAmaliaVideoOverlayFactory.create(app, "5001")).get() as FragmentActivity
        val overlay = activity.supportFragmentManager.fragments.asSequence().flatMap { it.allFragments() }
            .filterIsInstance<AmaliaVideoOverlayFragment>().single()
        val root = overlay.requireView()
        val list = root.all().filterIsInstance<RecyclerView>().single()
        val content = root.all().filterIsInstance<VideoOverlayContentView>().single()
        // The list shows its items only if the 16:9 player leaves it room and each item takes its own height.
        idleUntil(what = "the served title") { "Dag in beeld" in list.texts() }
        idleUntil(what = "the served recommendation") { "Het verkeer van morgen" in list.texts() }
        assertEquals(true, content.source?.uniqueIdentifier?.endsWith("5001"))

        list.all().filterIsInstance<TextView>().first { it.text == "Het verkeer van morgen" }
            .let { title -> generateSequence(title as View) { it.parent as? View }.first { it.hasOnClickListeners() } }
            .performClick()
        // No player time passes here, so the switch is the tap's, not the overlay's autoplay of the next one at the end.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, content.source?.uniqueIdentifier?.endsWith("5002"))
    }
}
