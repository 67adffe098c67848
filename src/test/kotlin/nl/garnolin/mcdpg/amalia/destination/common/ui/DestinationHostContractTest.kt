package nl.garnolin.mcdpg.amalia.destination.common.ui

import android.app.Application
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestinationFragment
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationRoute
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A destination fragment (here MCDPGVideoDestinationFragment) hosted by an activity that is an
 * MCDPGDestinationHost hands onFinish to it; an activity that is no MCDPGDestinationHost cannot attach one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DestinationHostContractTest {

    class Host : FragmentActivity(), MCDPGDestinationHost {
        var finished = 0
        override fun onDestinationFinish() { finished++ }
    }

    private fun destination() = MCDPGVideoDestinationFragment().apply {
        arguments = bundleOf("ROUTE" to MCDPGVideoDestinationRoute.Home)
    }

    @Test
    fun aDestinationHandsFinishToTheActivityThatHostsIt() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = destination()
        // Added without a container: its content is not composed (see the report on koin-core-viewmodel).
        host.supportFragmentManager.beginTransaction().add(fragment, "destination").commitNow()

        fragment.onFinish()
        assertEquals(1, host.finished)
    }

    @Test
    fun anActivityThatIsNoDestinationHostCannotAttachADestination() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        try {
            activity.supportFragmentManager.beginTransaction().add(destination() as MCDPGDestinationFragment, "destination").commitNow()
            fail("attached to a non-host")
        } catch (e: AmaliaIllegalStateException) {
            assertTrue(e.message!!.contains("MCDPGVideoDestinationFragment must be hosted in an Activity that implements MCDPGDestinationHost"))
        }
    }
}
