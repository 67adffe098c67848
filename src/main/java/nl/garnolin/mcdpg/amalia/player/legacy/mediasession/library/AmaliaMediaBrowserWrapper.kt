package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.library

import android.content.ComponentName
import android.content.Context
import androidx.media3.session.MediaBrowser
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics

/**
 * Connects a media browser to the library service as soon as it is created, so the service and
 * its session are running before any external controller (notification, Android Auto) asks for
 * them. A failed connection is recorded in Crashlytics and leaves [browser] null.
 */
internal class AmaliaMediaBrowserWrapper(
    context: Context,
    componentName: ComponentName,
    private val amaliaCrashlytics: AmaliaCrashlytics,
    dispatcher: CoroutineDispatcher,
) {
    private val browserFuture: ListenableFuture<MediaBrowser> =
        MediaBrowser.Builder(context, SessionToken(context, componentName)).buildAsync()

    /**
     * The connected browser, or null while connecting or after a failed connection.
     */
    var browser: MediaBrowser? = null
        private set

    init {
        browserFuture.addListener(
            {
                try {
                    browser = browserFuture.get()
                    amaliaCrashlytics.log("Media browser connected")
                } catch (exception: Exception) {
                    amaliaCrashlytics.recordException(exception)
                }
            },
            dispatcher.asExecutor(),
        )
    }
}
