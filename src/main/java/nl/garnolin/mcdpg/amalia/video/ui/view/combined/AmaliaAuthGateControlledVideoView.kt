/*
 * Plays an inline source that may need authorization before autoplay or playback. setSource
 * forwards to the five-argument overload in ControlledVideoView and passes the auth gate starter's
 * check and play methods as the autoplay check and the play action.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.combined

import android.content.Context
import android.util.AttributeSet

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.resolve.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.video.ui.auth.VideoAuthGateStarter

/**
 * To be used with Amalia VideoAuthGate.
 * Used for inline playback of AmaliaMediaSources that may require authorization before they can be autoplayed or played.
 */
open class AmaliaAuthGateControlledVideoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ControlledVideoView(context, attributeSet, defStyleAttr) {

    /**
     * Resolved from Koin lazily, on the first setSource call, so constructing the view does not
     * touch Koin.
     */
    private val authGateStarter: VideoAuthGateStarter by lazy {
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<VideoAuthGateStarter>()
    }

    override fun setSource(
        source: VideoAmaliaMediaSource?,
        sourceId: String?,
        callback: SourceResolverCallback?,
    ) {
        setSource(
            source,
            sourceId,
            callback,
            authGateStarter::checkIsAllowedToAutoPlay,
            authGateStarter::playVideo
        )
    }
}
