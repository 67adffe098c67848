package nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins.component

import android.view.View
import android.widget.ImageView

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.resolvedContentId
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType
import nl.garnolin.mcdpg.amalia.video.ui.view.tracks.TrackPicker

/**
 * The subtitles toggle of a player skin: shown while content plays and has subtitle tracks, and
 * opens the subtitle track picker, in which subtitles can also be switched off.
 */
class SubtitleUIComponent(
    private val view: ImageView,
    private val stringProvider: StringProvider =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get()
) {
    private var playerManager: PlayerManager? = null
    private var stateListener: DefaultStateListener? = null

    private fun onClick() {
        val playerManager = playerManager ?: return
        TrackPicker.Factory().create(
            view.context,
            playerManager.src.resolvedContentId,
            playerManager.trackManager,
            stringProvider.getString(StringKey.Media.Video.Subtitles),
            AmaliaTrackInfoType.Subtitle,
            true,
            false,
        ).apply {
            show()
        }
    }

    // The view has no click listener until this is called, so taps before then do nothing.
    fun setPlayerManager(newPlayerManager: PlayerManager) {
        stateListener?.let { playerManager?.removeStateListener(it) }
        playerManager = newPlayerManager
        playerManager?.addStateListener(
            object : DefaultStateListener {
                override fun onStateChanged(state: ContentState) {
                    playerManager?.let {
                        view.visibility = if (
                            (state is ContentState.Ready || state is ContentState.Buffering) && it.hasSubtitleTracks()
                        ) View.VISIBLE else View.GONE
                    }
                }
            }.also { stateListener = it },
        )
        view.setOnClickListener {
            onClick()
        }
    }
}
