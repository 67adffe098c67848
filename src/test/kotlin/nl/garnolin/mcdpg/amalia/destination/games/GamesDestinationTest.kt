package nl.garnolin.mcdpg.amalia.destination.games

import android.app.Application
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture
import nl.garnolin.mcdpg.amalia.ShadowLocalCrashlytics
import nl.garnolin.mcdpg.amalia.destination.DestinationScreen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The games destination's home lists the served games and bundles, and a game opens its details. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "h2000dp", shadows = [ShadowLocalCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class GamesDestinationTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun homeListsTheServedGamesAndAGameOpensItsDetails() = AmaliaMediaFixture(app).use {
        val screen = DestinationScreen.show(MCDPGGamesDestinationFactory().createDestinationFragment())
        val home = screen.await { "Sudoku" in it && "Puzzels" in it }
        assertTrue(home.toString(), listOf("Uitgelicht", "Sudoku", "Puzzels").all { it in home })

        // Sudoku's details page (details/sudoku): its introduction (the home's subtitle has no full stop) and play button.
        assertTrue(home.toString(), screen.click("Sudoku"))
        val details = screen.await { "Elke dag een nieuwe puzzel." in it }
        assertTrue(details.toString(), listOf("Elke dag een nieuwe puzzel.", "NU SPELEN").all { it in details })
    }
}
