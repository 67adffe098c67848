/*
 * Builds the Intents that start audio playback. Each path turns an audio media source into a stack
 * of follow-up intents: a service intent that starts background audio, optionally followed by the
 * player overlay activity. That stack is then wrapped in a launcher activity or an auth-gate
 * activity. createIntentForMediaSource dispatches on the source type. Podcast and radio paths
 * notify the tracking provider before building the stack. Instances come only from create(), which
 * pulls every dependency from the Koin instance held by AmaliaKoinContext.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.ui

import android.content.Context
import android.content.Intent

import nl.garnolin.mcdpg.amalia.audio.playback.auth.AuthAudioContentMapper
import nl.garnolin.mcdpg.amalia.audio.playback.auth.PodcastAuthGateActivity
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AmaliaPodcastPlayerTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.common.activity.intentqueue.AmaliaLaunchIntentsActivity
import nl.garnolin.mcdpg.amalia.common.activity.intentqueue.model.AmaliaNextIntent
import nl.garnolin.mcdpg.amalia.common.activity.intentqueue.model.AmaliaNextIntentStack
import nl.garnolin.mcdpg.amalia.common.activity.intentqueue.model.AmaliaNextIntentType
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyleFactory
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.contentId
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource

/**
 * The constructor is private, so create() is the only way to obtain an instance, and it does so
 * with Koin-resolved dependencies.
 */
class MCDPGAudioIntentFactory private constructor(
    private val authRadioContentMapper: AuthAudioContentMapper.AuthRadioContentMapper,
    private val podcastFactory: MyChannelsPodcastMediaSource.Factory,
    private val radioFactory: RadioMediaSource.Factory,
    private val overlayStyleFactory: AmaliaOverlayStyleFactory,
    private val trackingPropertiesProvider: AmaliaPodcastPlayerTrackingPropertiesProvider,
) {

    private fun createIntentForAudioMediaSource(
        context: Context,
        source: AudioAmaliaMediaSource,
        skipPlayer: Boolean,
    ): Intent {
        // This when is an expression with no else, so it compiles only while these branches cover
        // every AudioAmaliaMediaSource subtype; a new subtype must get a branch here. Podcast and
        // Omny sources are not passed through: only their contentId is kept, and
        // createPodcastIntent builds a fresh source from it with podcastFactory.
        return when (source) {
            is ArticleAudioMediaSource -> createArticleAudioIntent(context, source, skipPlayer)
            is MyChannelsPodcastMediaSource,
            is OmnyMediaSource -> createPodcastIntent(
                context,
                source.contentId,
                skipPlayer,
            )
            is RadioMediaSource -> createRadioIntent(context, source, skipPlayer)
        }
    }

    private fun createIntentStack(
        context: Context,
        source: AudioAmaliaMediaSource,
        skipPlayer: Boolean,
    ): AmaliaNextIntentStack {
        // The service intent always comes first, so background audio is started before any player
        // UI opens. With skipPlayer true the null entry is dropped and the stack holds one intent;
        // with false it holds two, service then activity.
        return arrayOf(
            AmaliaNextIntent(
                intentType = AmaliaNextIntentType.Service,
                intent = AmaliaBackgroundAudioStarterService.create(
                    context = context,
                    mediaSource = source,
                ),
            ),
            if (skipPlayer) null else {
                AmaliaNextIntent(
                    intentType = AmaliaNextIntentType.Activity,
                    intent = createAudioPlayerIntent(context = context),
                )
            },
        ).filterNotNull()
            .let(::AmaliaNextIntentStack)
    }

    /**
     * Accepts any audio source, not only article audio. No auth gate and no tracking init happen
     * on this path; the stack goes straight to the launcher activity.
     */
    fun createArticleAudioIntent(
        context: Context,
        mediaSource: AudioAmaliaMediaSource,
        skipPlayer: Boolean,
    ): Intent = createIntentStack(
        context = context,
        source = mediaSource,
        skipPlayer = skipPlayer,
    ).let { intentStack ->
        AmaliaLaunchIntentsActivity.newIntent(
            context = context,
            nextIntents = intentStack,
        )
    }

    /**
     * Opens AmaliaAudioPlayerFragment inside the overlay activity, with a style chosen by
     * getTabletAwareStyle.
     */
    fun createAudioPlayerIntent(context: Context): Intent {
        return AmaliaOverlayActivity.createIntent(
            context = context,
            fragmentClass = AmaliaAudioPlayerFragment::class.java,
            style = overlayStyleFactory.getTabletAwareStyle(),
        )
    }

    /**
     * Returns null for any source that is not an AudioAmaliaMediaSource, so callers must handle a
     * missing intent.
     */
    fun createIntentForMediaSource(
        context: Context,
        mediaSource: AmaliaMediaSource,
        skipPlayer: Boolean,
    ): Intent? {
        return when (mediaSource) {
            is AudioAmaliaMediaSource -> createIntentForAudioMediaSource(
                context = context,
                source = mediaSource,
                skipPlayer = skipPlayer,
            )
            else -> null
        }
    }

    /**
     * requiresAuth defaults to true, so callers must opt out explicitly to skip the podcast auth
     * gate.
     */
    fun createPodcastIntent(
        context: Context,
        mcId: String,
        skipPlayer: Boolean,
        requiresAuth: Boolean = true,
    ): Intent {
        val mediaSource = podcastFactory.create(mcId)
        // Tracking is initialised with the new source's identifier before any intent exists, even
        // if the intent is never launched.
        trackingPropertiesProvider.onInit(mediaSource.uniqueIdentifier)
        val intentStack = createIntentStack(
            context = context,
            source = mediaSource,
            skipPlayer = skipPlayer,
        )
        // With auth, the gate activity receives both the source and the stack. Without auth, the
        // stack runs directly, as in createArticleAudioIntent.
        return if (requiresAuth) {
            PodcastAuthGateActivity.newIntent(
                context = context,
                podcastMediaSource = mediaSource,
                nextIntents = intentStack,
            )
        } else {
            AmaliaLaunchIntentsActivity.newIntent(
                context = context,
                nextIntents = intentStack,
            )
        }
    }

    fun createRadioIntent(
        context: Context,
        mediaSource: RadioMediaSource,
        skipPlayer: Boolean,
    ): Intent {
        trackingPropertiesProvider.onInit(mediaSource.uniqueIdentifier)
        // Radio always goes through the generic auth gate, whose content type is mapped from the
        // source; unlike podcasts, there is no switch to skip it.
        return AmaliaAuthGateActivity.newIntent(
            context = context,
            contentType = authRadioContentMapper.from(src = mediaSource),
            nextIntents = createIntentStack(
                context = context,
                source = mediaSource,
                skipPlayer = skipPlayer,
            ),
        )
    }

    fun createRadioIntent(
        context: Context,
        title: String,
        poster: String,
        stream: String,
        skipPlayer: Boolean,
    ): Intent {
        // Convenience overload that builds the radio source from raw strings through radioFactory
        // and delegates to the overload above.
        return createRadioIntent(
            context = context,
            mediaSource = radioFactory.create(
                title = title,
                stream = stream,
                poster = poster,
            ),
            skipPlayer = skipPlayer,
        )
    }

    companion object {

        fun create(): MCDPGAudioIntentFactory {
            // Each dependency is resolved separately from the same Koin instance. The tracking
            // provider is created here through its factory with Type.Player, so every factory
            // instance holds its own provider.
            return MCDPGAudioIntentFactory(
                authRadioContentMapper = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                    .get<AuthAudioContentMapper.AuthRadioContentMapper>(),
                podcastFactory = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                    .get<MyChannelsPodcastMediaSource.Factory>(),
                radioFactory = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                    .get<RadioMediaSource.Factory>(),
                overlayStyleFactory = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                    .get<AmaliaOverlayStyleFactory>(),
                trackingPropertiesProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                    .get<AmaliaPodcastPlayerTrackingPropertiesProvider.Factory>()
                    .create(AmaliaPodcastPlayerTrackingPropertiesProvider.Type.Player),
            )
        }
    }
}
