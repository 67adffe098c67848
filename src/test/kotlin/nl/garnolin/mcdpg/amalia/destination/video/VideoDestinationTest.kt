package nl.garnolin.mcdpg.amalia.destination.video

import android.app.Application
import com.google.gson.JsonParser
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture
import nl.garnolin.mcdpg.amalia.ShadowLocalCrashlytics
import nl.garnolin.mcdpg.amalia.destination.DestinationScreen
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestinationFactory
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path

/** The video destination's home lists the served shows, and a show opens its episodes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "h2000dp", shadows = [ShadowLocalCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class VideoDestinationTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun homeListsTheServedShowsAndAShowOpensItsEpisodes() = AmaliaMediaFixture(app).use {
        val screen = DestinationScreen.show(MCDPGVideoDestinationFactory().createDestinationFragment())
        val home = screen.await { "Bekijk" in it && "Series" in it }
        assertTrue(home.toString(), listOf("Het Nieuws", "Bekijk", "Nieuwste video's", "Series").all { it in home })

        // The show's call to action (/serie/301-het-nieuws) opens the show (shows/301) with its episodes.
        assertTrue(home.toString(), screen.click("Bekijk"))
        val show = screen.await { "Afleveringen" in it && "Dag in beeld" in it }
        assertTrue(show.toString(), listOf("Afleveringen", "Dag in beeld").all { it in show })
    }

    @Test
    fun aTopNavigationTagWithAnIconThisVersionDoesNotKnowShowsWithoutIt() = AmaliaMediaFixture(app).use {
        // The served home with a top navigation tag whose icon ("live") the app has no drawable for; the server
        // answers what is put to a path to its later GETs.
        val home = JsonParser.parseString(
            Files.readString(Path.of("stubs/server/data/v2/midform/featured.json")).replace("http://127.0.0.1:8080/", it.server.url()),
        ).asJsonObject
        home.add("topNavigationItems", JsonParser.parseString(
            """[{"icon": "live", "title": "Live", "link": {"isExternal": false, "title": "Live", "to": "/series"}}]""",
        ))
        val put = URL(it.server.url() + "v2/midform/featured").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use { out -> out.write(home.toString().toByteArray()) }
        assertTrue(put.responseCode == 200)

        val screen = DestinationScreen.show(MCDPGVideoDestinationFactory().createDestinationFragment())
        val shown = screen.await { "Live" in it && "Bekijk" in it }
        assertTrue(shown.toString(), listOf("Live", "Het Nieuws", "Bekijk", "Nieuwste video's").all { it in shown })
    }
}
