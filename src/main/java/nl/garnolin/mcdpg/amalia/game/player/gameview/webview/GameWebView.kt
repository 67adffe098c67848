/*
 * Loads the configured game URL in a Compose-hosted WebView and bridges events in both directions.
 * Outgoing events come from a TransmittableGameEventPublisher and are pushed into the page once a
 * WebView exists. When the page finishes loading, a fixed start sequence is sent and GameLoaded is
 * reported. Events from the page go through onGameEventReceived, which turns them into
 * GameWebViewEvent callbacks; its output depends on the SDK version the page has reported.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.PgsdkStartParamsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.PgsdkVersion
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors
import org.koin.core.parameter.parametersOf

@Composable
private fun EventTransmitter(
    view: WebView?,
    publisher: TransmittableGameEventPublisher,
) {
    // Keyed on the view, so collection restarts when the WebView is created. Events collected
    // while the view is null are not sent and are not cleared. Because a StateFlow replays its
    // current value, a pending event is delivered once the view arrives.
    LaunchedEffect(view) {
        publisher.events.collect { event ->
            if (view != null && event != null) {
                view.transmitGameEvent(event)
                // Clearing to null stops a restarted effect from re-sending the event. It also
                // lets an equal event published later be emitted again, since StateFlow skips
                // values equal to the current one.
                publisher.markConsumed()
            }
        }
    }
}

@Composable
internal fun GameWebView(
    config: AmaliaGameConfig,
    gameEventPublisher: TransmittableGameEventPublisher,
    modifier: Modifier = Modifier,
    onWebViewEvent: (GameWebViewEvent) -> Unit,
    clientProvider: GameWebViewClientProvider =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<GameWebViewClientProvider>(),
    startParamsProvider: PgsdkStartParamsProvider =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances")
            .get<PgsdkStartParamsProvider> { parametersOf(config) },
) {
    // Kept as remembered state, so the listener closure reads the latest reported version each
    // time an event arrives, not the version seen when the closure was created.
    val pgsdkVersionState = remember { mutableStateOf<PgsdkVersion>(PgsdkVersion.Unknown) }
    var pgsdkVersion: PgsdkVersion by pgsdkVersionState
    val webViewHolder = remember { mutableStateOf<WebView?>(null) }
    var webView: WebView? by webViewHolder
    val idleContainerBackground = LocalGameContainerColors.current.idleContainerBackground
    EventTransmitter(view = webView, publisher = gameEventPublisher)

    val webViewState = rememberWebViewState(url = config.meta.url)
    // On every page load the initial events are sent first, and GameLoaded is reported only after
    // them.
    val webViewClient =
        clientProvider.getWebViewClient(
            onPageLoadFinished = { view ->
                transmitInitialEvents(view = view, provider = startParamsProvider)
                onWebViewEvent(GameWebViewEvent.GameLoaded)
            },
        )
    val webChromeClient = clientProvider.webChromeClient
    WebView(
        state = webViewState,
        modifier = modifier.fillMaxSize(),
        captureBackPresses = false,
        onCreated = remember(webViewHolder, idleContainerBackground, pgsdkVersionState, onWebViewEvent) {
            { view: WebView ->
                webView = view
                view.setBackgroundColor(idleContainerBackground.toArgb())
                view.setupGameRequiredConfig()
                view.setupGameEventListener { event ->
                    onGameEventReceived(
                        event = event,
                        version = pgsdkVersion,
                        onWebViewEvent = onWebViewEvent,
                        onRefresh = view::reload,
                        onPgsdkVersion = { pgsdkVersion = it },
                    )
                }
            }
        },
        client = webViewClient,
        chromeClient = webChromeClient,
    )
}

/**
 * Sends the version request, then SetIsApp, then InitGame with the start parameters, in that order
 * on the same view.
 */
private fun transmitInitialEvents(
    view: WebView,
    provider: PgsdkStartParamsProvider,
) {
    listOf(
        TransmittableGameEvent.RequestPgsdkVersion,
        TransmittableGameEvent.SetIsApp,
        TransmittableGameEvent.InitGame(provider.params),
    ).forEach { event ->
        view.transmitGameEvent(event = event)
    }
}

/**
 * Maps one received event to at most one callback. Only Refresh and PgsdkVersionResponse use the
 * other two callbacks, and Unknown produces nothing.
 */
@Suppress("kotlin:S3776")
internal fun onGameEventReceived(
    event: ReceivableGameEvent,
    version: PgsdkVersion,
    onWebViewEvent: (GameWebViewEvent) -> Unit,
    onRefresh: () -> Unit,
    onPgsdkVersion: (PgsdkVersion) -> Unit,
) {
    when (event) {
        is ReceivableGameEvent.PgsdkVersionResponse -> {
            onPgsdkVersion(event.version)
        }

        is ReceivableGameEvent.GameStarted -> {
            onWebViewEvent(GameWebViewEvent.InGameStarted)
        }

        is ReceivableGameEvent.Completed -> {
            onWebViewEvent(GameWebViewEvent.InGameCompleted)
        }

        is ReceivableGameEvent.OpenLink -> {
            onWebViewEvent(GameWebViewEvent.OpenLink(event.url))
        }

        is ReceivableGameEvent.GoToArticle -> {
            // Forwarded only while no version has been stored. Once the page reports a version,
            // GoToArticle is dropped here.
            if (version == PgsdkVersion.Unknown) {
                onWebViewEvent(GameWebViewEvent.OpenLink(event.url))
            }
        }

        is ReceivableGameEvent.Refresh -> {
            onRefresh()
        }

        is ReceivableGameEvent.LegacyShare -> {
            // Follows the same rule as GoToArticle, and the share is sent with an empty config
            // because the legacy event carries none.
            if (version == PgsdkVersion.Unknown) {
                onWebViewEvent(GameWebViewEvent.Share(text = event.text, config = emptyMap()))
            }
        }

        is ReceivableGameEvent.Share -> {
            onWebViewEvent(GameWebViewEvent.Share(text = event.text, config = event.config))
        }

        is ReceivableGameEvent.StartAdBreak -> {
            onWebViewEvent(GameWebViewEvent.AdBreak(type = event.type))
        }

        is ReceivableGameEvent.GameResult -> {
            onWebViewEvent(
                GameWebViewEvent.InGameResult(
                    value = event.value,
                    unit = event.unit,
                    rank = event.rank,
                ),
            )
        }

        ReceivableGameEvent.Unknown -> {
            // Ignore
        }
    }
}
