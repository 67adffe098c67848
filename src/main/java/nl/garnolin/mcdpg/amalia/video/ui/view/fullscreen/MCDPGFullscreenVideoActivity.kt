/*
 * Plays a video fullscreen in landscape with the system UI hidden, driving a player manager taken
 * from a pool by the key in the intent. onCreate locks orientation, registers this activity as
 * state listener, marks the manager fullscreen, and then loads a source according to the startup
 * mode: inline modes reuse the manager's current source, while bridge mode reads a serialized
 * source from the intent. The stop and fullscreen-exit controls, content completion, back press
 * and, in one mode, rotation all end in prepareToClose. prepareToClose detaches the last views,
 * unregisters the listener, clears the fullscreen flag and releases the manager only in bridge
 * mode.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.fullscreen

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.koin.core.component.inject
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.common.ui.IAmaliaFullscreenActivity
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.util.platform.orientation.OrientationLocker
import nl.garnolin.mcdpg.amalia.util.platform.systemui.SystemUiVisibilityManager
import nl.garnolin.mcdpg.amalia.util.platform.systemui.observeSystemUiVisibility
import nl.garnolin.mcdpg.amalia.util.platform.viewbinding.viewBinding
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgActivityAmaliaFullscreenReworkBinding
import nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins.EmbedUsecasePlayerSkin

internal class MCDPGFullscreenVideoActivity :
  AppCompatActivity(),
  AmaliaKoinComponent,
  DefaultStateListener,
  IAmaliaFullscreenActivity {

  private val binding by viewBinding(McdpgActivityAmaliaFullscreenReworkBinding::inflate)
  private val playerManagerPool: PlayerManagerPool by inject()
  private val systemUiManager: SystemUiVisibilityManager by inject()

  /**
   * Lazy, so the pool lookup runs on first use, inside onCreate, and with the same key it may
   * return a manager already in use elsewhere.
   */
  private val playerManager by lazy {
    playerManagerPool.getNewOrExistingPlayer(playerKey, PlayerManagerType.Video)
  }

  /**
   * Reading either extra throws on first access if it is absent.
   */
  private val playerKey: String by lazy {
    intent.getStringExtra("ARG_PLAYER_KEY")
      ?: throw AmaliaIllegalStateException("ARG_PLAYER_KEY is required for MCDPGFullscreenVideoActivity")
  }
  private val startupMode: String by lazy {
    intent.getStringExtra("ARG_STARTUP_MODE")
      ?: throw AmaliaIllegalStateException("ARG_STARTUP_MODE is required for MCDPGFullscreenVideoActivity")
  }

  private val lockerFactory = OrientationLocker.Factory()

  private fun close() {
    prepareToClose()
    finish()
  }

  private fun destroyFullscreen() {
    with(binding) {
      fullscreenVideoView.controls.visibility = View.GONE
    }
    playerManager.removeStateListener(this)
    playerManager.updateFullscreen(false)

    // A startup mode outside these strings matches no branch, so nothing is released; only bridge
    // mode releases the manager, and inline modes call an empty hook.
    when (startupMode) {
      "STARTUP_MODE_FROM_CONTROLS_OR_ROTATION", "STARTUP_MODE_FROM_CONTROLS" -> {
        onDestroyInlineFullscreen()
      }

      "STARTUP_MODE_FROM_BRIDGE" -> {
        onDestroyBridgeFullscreen()
      }
    }
  }

  private fun onCreateBridgeFullscreen() {
    val mediaSource = intent.getSerializableExtra("ARG_MEDIASOURCE") as? VideoAmaliaMediaSource
    mediaSource
      ?: throw AmaliaIllegalStateException("ARG_MEDIASOURCE is required to initialise fullscreen from bridge")
    binding.fullscreenVideoView.apply {
      // Copies the deserialized options with autoPlay forced to true before the source is handed
      // to the view.
      mediaSource.playbackOptions = mediaSource.playbackOptions.copy(
        autoPlay = true,
      )
      this.setSource(
        source = mediaSource,
      )
    }
  }

  private fun onDestroyBridgeFullscreen() {
    playerManager.release()
  }

  private fun onCreateInlineFullscreen() {
    val src = playerManager.src
    (src as? VideoAmaliaMediaSource)?.let { source ->
      binding.fullscreenVideoView.apply {
        setSource(source)
      }
    } ?: run {
      close()
    }
  }

  private fun onDestroyInlineFullscreen() {
  }

  internal fun closeOnRotation() {
    // Only this mode reacts to the orientation locker's rotation callback; the other modes stay
    // open.
    if (startupMode == "STARTUP_MODE_FROM_CONTROLS_OR_ROTATION") {
      close()
    }
  }

  override fun onControlClicked(control: Control) {
    when (control) {
      Control.Stop, Control.FullscreenExit -> {
        close()
      }
      else -> {
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    setupOrientationLocker()
    observeSystemUiVisibility(::onSystemUiVisibilityChange)
    systemUiManager.hide(this)
    setupVideoView()
    playerManager.addStateListener(this)
    playerManager.updateFullscreen(true)

    when (startupMode) {
      "STARTUP_MODE_FROM_CONTROLS", "STARTUP_MODE_FROM_CONTROLS_OR_ROTATION" -> {
        onCreateInlineFullscreen()
      }

      "STARTUP_MODE_FROM_BRIDGE" -> {
        onCreateBridgeFullscreen()
      }
    }

    // Resumes playback when an ad has reached the Ready state.
    if (playerManager.adState is AdState.Ready) {
      playerManager.play()
    }
  }

  internal fun onSystemUiVisibilityChange(isActive: Boolean) {
    if (isActive) {
      binding.fullscreenVideoView.controls.playerSkin?.show()
      // The skin follows the system UI, which is hidden again after 3000 ms, and that calls this
      // method with false to hide the skin.
      systemUiManager.hideAfterDelay(this, 3000)
    } else {
      binding.fullscreenVideoView.controls.playerSkin?.hide()
    }
  }

  /**
   * The last texture and ad views are popped before the listener is removed and fullscreen is
   * cleared. Both close and onBackPressed rely on this method.
   */
  private fun prepareToClose() {
    playerManager.popLastTextureView()
    playerManager.popLastAdView()
    if (playerManager.adState is AdState.Ready) {
      playerManager.play()
    }
    destroyFullscreen()
  }

  override fun onBackPressed() {
    prepareToClose()
    super.onBackPressed()
  }

  override fun onDestroy() {
    // Repeats the removal so that the listener is also dropped when the activity is destroyed
    // without a close.
    playerManager.removeStateListener(this)
    super.onDestroy()
  }

  private fun setupOrientationLocker() {
    // The locker is a lifecycle observer and calls closeOnRotation when it detects a rotation.
    val locker = lockerFactory.create(this, OrientationLocker.LockOrientation.Landscape) { closeOnRotation() }
    lifecycle.addObserver(locker)
  }

  private fun setupVideoView() {
    val skin = binding.fullscreenVideoView.controls.playerSkin as? EmbedUsecasePlayerSkin
    skin?.binding?.playPause?.apply {
      // Enlarges play/pause only when the skin is an EmbedUsecasePlayerSkin, then forces the
      // children to lay out again.
      scaleX = 1.56f
      scaleY = 1.56f
    }
    binding.fullscreenVideoView.forceLayoutChildren()
  }

  override fun onStateChanged(state: ContentState) {
    when (state) {
      is ContentState.Completed -> close()
      else -> {
      }
    }
  }
}
