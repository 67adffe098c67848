package nl.garnolin.mcdpg.amalia.overlay

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import nl.garnolin.mcdpg.amalia.audio.AmaliaAudioTestSdk
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayCloseListener
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayLandscapeFullscreenActivity
import org.junit.After
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The overlay host shows a given fragment as bottom sheet, modal or full screen, and closes on its close callback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AmaliaOverlayActivityTest {
    // The modal sizes itself from the SDK's platform module: the SDK is installed as the app installs it.
    private val sdk = AmaliaAudioTestSdk()
    private val app: Application = sdk.app

    @After fun tearDown() = sdk.close()

    /** A content fragment as the SDK's screens are: it shows its argument and asks its host to close. */
    class ContentFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(requireContext()).apply { text = requireArguments().getString("title") }

        fun close() = ((parentFragment as? AmaliaOverlayCloseListener) ?: (context as AmaliaOverlayCloseListener))
            .onOverlayCloseClicked()
    }

    /** AmaliaOverlayActivity.createIntent, as the audio, video and game factories call it (the class is internal to the SDK). */
    private fun createIntent(context: Context, style: AmaliaOverlayStyle): Intent {
        val host = Class.forName("nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity")
        val companion = host.getField("Companion").get(null)
        return companion.javaClass
            .getMethod("createIntent", Context::class.java, Class::class.java, Bundle::class.java, AmaliaOverlayStyle::class.java)
            .invoke(companion, context, ContentFragment::class.java, bundleOf("title" to "Aflevering 1"), style) as Intent
    }

    @Suppress("UNCHECKED_CAST")
    private fun hostOf(intent: Intent) = Class.forName(intent.component!!.className) as Class<FragmentActivity>

    private fun content(activity: FragmentActivity): ContentFragment =
        activity.supportFragmentManager.fragments.asSequence()
            .flatMap { sequenceOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<ContentFragment>().single()

    @Test
    fun showsTheFragmentInEachStyleAndFinishesWhenItCloses() {
        for (style in listOf(AmaliaOverlayStyle.BottomSheet(isDraggable = false), AmaliaOverlayStyle.Modal, AmaliaOverlayStyle.Fullscreen)) {
            val intent = createIntent(app, style)
            val host = hostOf(intent)
            val activity = Robolectric.buildActivity(host, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()

            val fragment = content(activity)
            assertEquals(style.toString(), "Aflevering 1", (fragment.requireView() as TextView).text.toString())
            // The dialog styles wrap the content in a dialog fragment; full screen puts it in the activity itself.
            val wrapped = fragment.parentFragment
            assertEquals(style.toString(), style != AmaliaOverlayStyle.Fullscreen, wrapped is DialogFragment)
            assertFalse(activity.isFinishing)

            fragment.close()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(style.toString(), activity.isFinishing)
        }
    }

    @Test
    fun eachStyleShowsItsFragmentOnceMoreAfterTheActivityIsRecreated() {
        for (style in listOf(AmaliaOverlayStyle.BottomSheet(isDraggable = false), AmaliaOverlayStyle.Modal, AmaliaOverlayStyle.Fullscreen)) {
            val intent = createIntent(app, style)
            val host = hostOf(intent)
            // A configuration change (theme, locale) recreates the host, and the fragment manager restores the overlay.
            val activity = Robolectric.buildActivity(host, intent).setup().recreate().get()
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(style.toString(), "Aflevering 1", (content(activity).requireView() as TextView).text.toString())
        }
    }

    /** The landscape full-screen host (for landscape games) locks landscape, shows the fragment, closes on its callback. */
    @Test
    fun landscapeHostLocksLandscapeAndFinishesWhenTheFragmentCloses() {
        val intent = AmaliaOverlayLandscapeFullscreenActivity.createIntent(app, ContentFragment::class.java, bundleOf("title" to "Sudoku"))
        val activity = Robolectric.buildActivity(AmaliaOverlayLandscapeFullscreenActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = content(activity)
        assertEquals("Sudoku", (fragment.requireView() as TextView).text.toString())
        assertTrue(
            activity.requestedOrientation in setOf(
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
                ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE,
            ),
        )
        fragment.close()
        assertTrue(activity.isFinishing)
    }
}
