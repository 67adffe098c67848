package nl.garnolin.mcdpg.amalia.common.activity

import android.app.Application
import android.content.Intent
import android.os.Parcel
import nl.garnolin.mcdpg.amalia.common.activity.intentqueue.AmaliaLaunchIntentsActivity
import nl.garnolin.mcdpg.amalia.common.activity.intentqueue.model.AmaliaNextIntent
import nl.garnolin.mcdpg.amalia.common.activity.intentqueue.model.AmaliaNextIntentStack
import nl.garnolin.mcdpg.amalia.common.activity.intentqueue.model.AmaliaNextIntentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The intent queue starts what it is handed, in order, and is gone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AmaliaLaunchIntentsActivityTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun startsTheQueuedActivitiesAndServicesInOrderThenFinishes() {
        val stack = AmaliaNextIntentStack(
            listOf(
                AmaliaNextIntent(AmaliaNextIntentType.Service, Intent("play").setPackage("p")),
                AmaliaNextIntent(AmaliaNextIntentType.Activity, Intent("overlay")),
                AmaliaNextIntent(AmaliaNextIntentType.Activity, Intent("gate")),
            )
        )
        // The stack travels as a parcel between the SDK's screens.
        val parcel = Parcel.obtain().apply { stack.writeToParcel(this, 0); setDataPosition(0) }
        val intent = AmaliaLaunchIntentsActivity.newIntent(app, AmaliaNextIntentStack.createFromParcel(parcel))

        val activity = Robolectric.buildActivity(AmaliaLaunchIntentsActivity::class.java, intent).setup().get()
        assertEquals("play", shadowOf(app).nextStartedService.action)
        // Robolectric hands back the most recently started activity first.
        val started = generateSequence { shadowOf(activity).nextStartedActivity?.action }.toList().reversed()
        assertEquals(listOf("overlay", "gate"), started)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun refusesToStartWithoutAQueue() {
        val intent = Intent(app, AmaliaLaunchIntentsActivity::class.java)
        assertThrows(IllegalArgumentException::class.java) {
            Robolectric.buildActivity(AmaliaLaunchIntentsActivity::class.java, intent).setup()
        }
    }
}
