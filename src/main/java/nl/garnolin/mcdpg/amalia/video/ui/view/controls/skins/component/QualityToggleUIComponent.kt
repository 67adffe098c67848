/*
 * Drives a quality-toggle ImageView. The view is shown only while the player is ready or buffering
 * and has video tracks, and a click opens a video TrackPicker for the current content. Either
 * default can be replaced through the constructor callbacks, which return true to skip the
 * built-in handling. setPlayerManager must be called before the view reacts at all, because it
 * registers the state listener and installs the click handler.
 */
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

class QualityToggleUIComponent(
    private val view: ImageView,
    private val onStateChangedAction: (ContentState) -> Boolean = { false },
    private val onClickAction: (View) -> Boolean = { false },
    private val stringProvider: StringProvider =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get()
) {
    private var playerManager: PlayerManager? = null
    // Kept so that swapping the manager can remove the old listener; otherwise the old manager
    // would keep changing this view's visibility.
    private var stateListener: DefaultStateListener? = null

    private fun onClick() {
        // A true result from onClickAction means the caller handled the click, so no picker is
        // shown.
        if (!onClickAction.invoke(view)) {
            val playerManager = playerManager ?: return
            TrackPicker.Factory().create(
                view.context,
                playerManager.src.resolvedContentId,
                playerManager.trackManager,
                stringProvider.getString(StringKey.Media.Video.Quality.Title),
                AmaliaTrackInfoType.Video,
                false,
                true,
            ).apply {
                show()
            }
        }
    }

    fun setPlayerManager(newPlayerManager: PlayerManager) {
        stateListener?.let { playerManager?.removeStateListener(it) }
        playerManager = newPlayerManager
        playerManager?.addStateListener(
            object : DefaultStateListener {
                override fun onStateChanged(state: ContentState) {
                    // GONE covers every other state, and also Ready or Buffering without video
                    // tracks.
                    if (!onStateChangedAction.invoke(state)) {
                        // Reads the field at callback time, so the check always uses the most
                        // recently set manager.
                        playerManager?.let {
                            view.visibility = if (
                                (state is ContentState.Ready || state is ContentState.Buffering) && it.hasVideoTracks()
                            ) View.VISIBLE else View.GONE
                        }
                    }
                }
            }.also { stateListener = it },
        )
        // setOnClickListener replaces the previous listener, so repeated setPlayerManager calls do
        // not stack click handlers.
        setup()
    }

    private fun setup() {
        view.setOnClickListener {
            onClick()
        }
    }
}
