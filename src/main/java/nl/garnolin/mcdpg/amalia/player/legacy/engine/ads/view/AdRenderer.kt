package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.skin.AdSkin
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.skin.AdSkinFactory
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.databinding.McdpgAdRendererContainerBinding
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.util.platform.ext.updateLayoutParams

/**
 * Thin wrapper over the ad rendering system: hosts the ad video layer, the ad skin and the
 * ad overlay containers, and shows itself only while an ad is ready or buffering.
 */
open class AdRenderer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), DefaultStateListener {

    /**
     * Attaches the inflated layout to this view, so the overlay, skin and video containers are its
     * children.
     */
    val binding: McdpgAdRendererContainerBinding =
        McdpgAdRendererContainerBinding.inflate(LayoutInflater.from(context), this, true)

    var adSkin: AdSkin? = null
        private set

    private fun createControls(playerManager: PlayerManagerLegacy) {
        adSkin = AdSkinFactory.create(adSkinContainer, playerManager)
            .apply { bindWith(playerManager) }
    }

    /**
     * Creates and binds the skin before registering for state changes and binding the ad player.
     * Each call builds a new skin and replaces the previous reference.
     */
    fun bind(playerManager: PlayerManagerLegacy) {
        createControls(playerManager)
        playerManager.addStateListener(this)
        playerManager.adPlayerManager.bind()
    }

    override fun onAdStateChanged(key: String, adState: AdState) {
        when (adState) {
            is AdState.Ready,
            is AdState.Buffering -> {
                // Made visible first, because a GONE view is skipped in layout and would report a
                // stale or zero measured size.
                visibility = VISIBLE

                /*
                 * Force the parent to lay out its children again, then match the video layer
                 * to the measured size of this view.
                 */
                (parent as? ViewGroup)?.forceLayoutChildren()

                // Copies this view's measured size onto the video layer (e.g. 1080x608).
                // AdVideoLayer then corrects the ratio itself. The block returns the params it
                // changed.
                adVideoLayer.updateLayoutParams {
                    this.width = measuredWidth
                    this.height = measuredHeight
                    this
                }
            }
            else -> {
                // Every other ad state hides the view, and GONE frees its layout space.
                visibility = GONE
            }
        }
    }

    /**
     * Container for ad overlay views.
     */
    val adOverlayContainer: FrameLayout
        get() = binding.adOverlayContainer

    /**
     * Container specific for [AdSkin] related views.
     */
    val adSkinContainer: FrameLayout
        get() = binding.adSkinContainer

    /**
     * Current video layer for ad rendering.
     */
    val adVideoLayer: AdVideoLayer
        get() = binding.videoLayer
}
