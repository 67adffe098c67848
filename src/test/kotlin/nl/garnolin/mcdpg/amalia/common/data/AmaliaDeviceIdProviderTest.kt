package nl.garnolin.mcdpg.amalia.common.data

import android.app.Application
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdGenerator
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID

/** The device id the SDK hands out: generated once, then kept across app starts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AmaliaDeviceIdProviderTest {
    @Test
    fun deviceIdIsARandomUuidKeptForLaterStarts() {
        val app = RuntimeEnvironment.getApplication()
        val first = AmaliaDeviceIdProvider(AmaliaCache(app), AmaliaDeviceIdGenerator()).deviceId
        UUID.fromString(first)

        // A later start builds new objects over the same preferences.
        assertEquals(first, AmaliaDeviceIdProvider(AmaliaCache(app), AmaliaDeviceIdGenerator()).deviceId)
    }
}
