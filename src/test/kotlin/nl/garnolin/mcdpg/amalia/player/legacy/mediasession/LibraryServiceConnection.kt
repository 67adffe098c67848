package nl.garnolin.mcdpg.amalia.player.legacy.mediasession

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.test.platform.app.InstrumentationRegistry
import com.google.common.util.concurrent.ListenableFuture
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture.Companion.await
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInstrumentation

/**
 * Connects controllers to the SDK's real AmaliaMediaLibraryService, as Android Auto or the system UI does: Robolectric
 * binds real services under `robolectric.bindRealServices` (the fixture had declared the service unbindable, so the
 * SDK's own browser connection at install does not start it; that declaration is lifted here).
 */
class LibraryServiceConnection(private val app: Application) : AutoCloseable {
    private val service = ComponentName(app, AmaliaMediaFixture.LIBRARY_SERVICE)
    private val controllers = mutableListOf<MediaController>()

    init {
        val instrumentation = Shadow.extract<ShadowInstrumentation>(InstrumentationRegistry.getInstrumentation())
        @Suppress("UNCHECKED_CAST")
        (ShadowInstrumentation::class.java.getDeclaredMethod("getUnbindableComponents").apply { isAccessible = true }
            .invoke(instrumentation) as MutableList<ComponentName>).remove(service)
        System.setProperty(BIND_REAL_SERVICES, "true")
    }

    fun <C : MediaController> connect(build: (SessionToken) -> ListenableFuture<C>): C =
        build(SessionToken(app, service)).await("connection to the library service").also { controllers += it }

    /** Releasing the last controller unbinds the service: Robolectric destroys it on the main looper. */
    override fun close() {
        controllers.forEach { it.release() }
        shadowOf(Looper.getMainLooper()).idle()
        System.clearProperty(BIND_REAL_SERVICES)
    }

    private companion object {
        const val BIND_REAL_SERVICES = "robolectric.bindRealServices"
    }
}
