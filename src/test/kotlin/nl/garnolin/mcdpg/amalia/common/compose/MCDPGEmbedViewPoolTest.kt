package nl.garnolin.mcdpg.amalia.common.compose

import android.app.Application
import android.view.View
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.AmaliaEmbedViewWrapperView
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's embed view pool lends one view per key at a time and re-lends returned views. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MCDPGEmbedViewPoolTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun borrowedViewsAreNotSharedAndReturnedViewsAreReusedAcrossWrappers() {
        val pool = MCDPGEmbedViewPool()
        var created = 0
        val create = { created++; View(app) }

        val first = pool.borrowView("video-1", create)
        val second = pool.borrowView("video-1", create)
        assertNotSame(first, second)
        assertNotSame(first, pool.borrowView("video-2", create))

        val wrapperA = AmaliaEmbedViewWrapperView(app).apply { setEmbed(first) }
        pool.returnView(first)
        val reused = pool.borrowView("video-1", create)
        assertSame(first, reused)
        assertEquals(3, created)

        // The wrapper that gets the reused view takes it out of the old one.
        val wrapperB = AmaliaEmbedViewWrapperView(app).apply { setEmbed(reused) }
        assertEquals(0, wrapperA.childCount)
        assertSame(wrapperB, reused.parent)
    }
}
