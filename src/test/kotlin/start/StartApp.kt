package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.pritefen.MainScreen
import contentserver.ContentServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Path

/**
 * Starts the app as the Android host does (README, "Start the app"): Robolectric creates the Application from the
 * manifest; the content server serves -Dstart.data; the launcher (or the activity for -Dstart.action and -Dstart.uri)
 * is launched, then each activity it starts in turn; the screen's texts are printed.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    companion object {
        private lateinit var server: ContentServer

        /** The servers run before Robolectric creates the Application, whose start-up already calls them. */
        @BeforeClass
        @JvmStatic
        fun startServers() {
            server = ContentServer(Path.of(System.getProperty("start.data", "stubs/server/data")), 0)
            signin.SignInServer.install(server)
            System.setProperty("content.server.url", server.url())
            // The media SDK binds its media library service while the Application starts: the real one, as on a device.
            System.setProperty("robolectric.bindRealServices", "true")
        }

        @AfterClass
        @JvmStatic
        fun stopServers() = server.close()
    }

    @Test
    fun start() {
        run {
            val app = RuntimeEnvironment.getApplication()
            val intent = System.getProperty("start.action")
                ?.let { Intent(it, System.getProperty("start.uri")?.let(Uri::parse)).setPackage(app.packageName) }
                ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            var activity = launch(intent)
            while (true) {
                val next = shadowOf(activity).peekNextStartedActivity() ?: shadowOf(app).peekNextStartedActivity() ?: break
                if (next.component == activity.componentName && !activity.isFinishing) break
                shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
                activity = launch(next)
            }
            println("== ${activity.javaClass.name}")
            println(MainScreen.texts(activity).joinToString("\n"))
        }
    }

    private fun launch(intent: Intent): Activity {
        val app = RuntimeEnvironment.getApplication()
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        println("-> $name ${intent.data ?: ""}")
        return MainScreen.launchResolved(intent)
    }
}
