package nl.garnolin.mcdpg.amalia

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.tagpush.repository.TagPushCategory
import app.tagpush.repository.TagPushNamespaceMapper
import app.tagpush.repository.TagPushRepository
import app.tagpush.repository.TagPushUseCase
import com.google.common.util.concurrent.ListenableFuture
import com.pritefen.mcdpg.MCDPGSetup
import com.pritefen.mcdpg.PushSubscriptionProvider
import com.pritefen.push.PushPermissionManager
import com.pritefen.push.tagpush.TagPushResponse
import contentserver.ContentServer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.game.player.router.MCDPGGameLinkRouter
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkTestSupport
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.nio.file.Path

/**
 * Installs the media SDK as the app does (MCDPGSetup with the app's configurers, car and destination modules), its
 * base URLs on a content server over stubs/server/data (the SDK's sample data among it). Playback is
 * allowed by the test's auth provider ("paid", set among the tests only).
 */
class AmaliaMediaFixture(val app: Application, flagsOn: Boolean = true) : AutoCloseable {
    val server = ContentServer(Path.of("stubs/server/data"), 0)
    val tags = RecordingTagPushRepository()

    init {
        AmaliaSdkTestSupport.reset()
        System.setProperty("content.server.url", server.url())
        // The SDK's own browser connection at install does not start AmaliaMediaLibraryService: tests that connect to
        // the service lift this (player/legacy/mediasession/LibraryServiceConnection).
        shadowOf(app).declareComponentUnbindable(ComponentName(app, LIBRARY_SERVICE))
        MCDPGSetup().setup(
            app, AllowAll, NoLinks, PushSubscriptionProvider(TagPushUseCase(tags, TagPushNamespaceMapper(), PushPermissionManager(app))),
            flagsOn, flagsOn, flagsOn, flagsOn, flagsOn,
        )
    }

    /** The SDK's private Koin (AmaliaKoinContext is internal). */
    val koin: Koin
        get() {
            val context = AmaliaSdk::class.java.getDeclaredField("amaliaKoin").apply { isAccessible = true }.get(AmaliaSdk)
            return (context.javaClass.getDeclaredField("koinApplication").apply { isAccessible = true }
                .get(context) as KoinApplication).koin
        }

    override fun close() {
        System.clearProperty("content.server.url")
        server.close()
        AmaliaSdkTestSupport.reset()
    }

    object AllowAll : MCDPGAuthProvider {
        override suspend fun isAllowedToPlay(content: MCDPGAuthContent, onResponse: (MCDPGAuthProviderResponse) -> Unit) =
            onResponse(MCDPGAuthProviderResponse.Success.Allowed)
        override suspend fun peekIsAllowedToPlay(content: MCDPGAuthContent) = MCDPGAuthProviderResponse.Success.Allowed
    }

    /** Answers the SDK's auth questions with [answer] (Allowed unless a test sets another) and keeps what was asked. */
    class RecordingAuthProvider : MCDPGAuthProvider {
        val asked = mutableListOf<MCDPGAuthContent>()
        var answer: MCDPGAuthProviderResponse = MCDPGAuthProviderResponse.Success.Allowed
        override suspend fun isAllowedToPlay(content: MCDPGAuthContent, onResponse: (MCDPGAuthProviderResponse) -> Unit) {
            asked += content
            onResponse(answer)
        }
        override suspend fun peekIsAllowedToPlay(content: MCDPGAuthContent) = answer
    }

    object NoLinks : MCDPGGameLinkRouter {
        override fun onOpenLink(activity: Activity, link: String) = Unit
    }

    class RecordingTagPushRepository : TagPushRepository {
        val subscribed = MutableStateFlow(setOf<String>())
        override suspend fun updateTags(addTags: List<String>, removeTags: List<String>) {
            subscribed.value = subscribed.value + addTags - removeTags.toSet()
        }
        override suspend fun isSubscribed(urn: String) = urn in subscribed.value
        override fun observeTagSubscribed(urn: String): Flow<Boolean> =
            kotlinx.coroutines.flow.flow { subscribed.collect { emit(urn in it) } }
        override suspend fun setTagSubscribed(namespace: TagPushCategory, objectId: String): Boolean {
            subscribed.value = subscribed.value + "$namespace:$objectId"; return true
        }
        override suspend fun unsubscribe(topic: String) = (topic in subscribed.value).also { subscribed.value -= topic }
        override suspend fun fetchSettings(): TagPushResponse = error("not served")
    }

    companion object {
        const val LIBRARY_SERVICE = "nl.garnolin.mcdpg.amalia.player.legacy.mediasession.library.AmaliaMediaLibraryService"

        /** Starts the activity an intent names (most of the SDK's activities are internal) and brings it to resumed. */
        @Suppress("UNCHECKED_CAST")
        fun launch(intent: Intent): ActivityController<Activity> =
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()

        fun <T> ListenableFuture<T>.await(what: String): T {
            idleUntil(what = what) { isDone }
            return get()
        }

        /** Runs the main looper until [done] holds, letting IO threads work between turns; fails after [millis]. */
        fun idleUntil(millis: Long = 90_000, what: String = "condition", done: () -> Boolean) {
            val end = System.currentTimeMillis() + millis
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
                Thread.sleep(10)
            }
        }
    }
}
