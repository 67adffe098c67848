package nl.garnolin.mcdpg.amalia.push

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture
import nl.garnolin.mcdpg.amalia.ShadowLocalCrashlytics
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushState
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushUsecase
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The games destination follows a game through the push bridge the app hands the SDK
 * (com.pritefen.mcdpg.PushSubscriptionProvider over TagPushUseCase): the tag is set under the app's games category,
 * and a tag the app holds reads back as followed, and unfollowing it removes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowLocalCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class PushSubscriptionBridgeTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val fixture = AmaliaMediaFixture(app)

    @After fun tearDown() = fixture.close()

    @Test
    fun followingAGameSetsTheAppsTagAndTheAppsTagsReadBackAsFollowedTillUnfollowed() = runBlocking {
        val push = fixture.koin.get<AmaliaGamePushUsecase>()

        assertEquals(AmaliaResult.Success(Unit), push.subscribe("urn:game:sudoku"))
        assertEquals(setOf("GAMES:urn:game:sudoku"), fixture.tags.subscribed.value)

        assertEquals(AmaliaGamePushState.Unsubscribed, push.getPushStateFlow("urn:game:woordzoeker").first())
        fixture.tags.subscribed.value = setOf("urn:game:woordzoeker")
        assertEquals(AmaliaGamePushState.Subscribed, push.getPushStateFlow("urn:game:woordzoeker").first())

        assertEquals(AmaliaResult.Success(Unit), push.unsubscribe("urn:game:woordzoeker"))
        assertEquals(AmaliaGamePushState.Unsubscribed, push.getPushStateFlow("urn:game:woordzoeker").first())
    }
}
