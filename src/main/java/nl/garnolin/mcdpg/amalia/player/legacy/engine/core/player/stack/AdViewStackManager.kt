/*
 * Keeps a z-ordered stack of host view groups and moves one shared, lazily created ad renderer
 * into the layer with the highest z-index. Adding or popping a layer triggers a rebind, which
 * detaches the renderer, clears the new top group, attaches the renderer there and binds it to the
 * player manager. The same renderer also supplies the ad skin, the overlay container and the
 * friendly obstructions handed to the IMA SDK.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.stack

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.ads.interactivemedia.v3.api.FriendlyObstruction
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import java.lang.ref.WeakReference
import java.util.NoSuchElementException
import java.util.SortedMap
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaNoSuchElementException
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.common.stack.StackIndex
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.skin.AdSkin
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.view.AdRenderer
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren

class AdViewStackManager(private val playerManager: PlayerManagerLegacy, private val monitor: Monitor, private val context: Context) {
    // Layers keyed by z-index; the highest one hosts the ad renderer.
    private val stack: SortedMap<Int, ViewGroupLayer> = sortedMapOf()
    /**
     * Created on first use by getAdRenderer and then reused for every layer.
     */
    private var adRenderer: AdRenderer? = null

    private fun rebind() {
        // Returns without touching the renderer when the stack is empty or the top layer's view
        // group has been garbage collected; lower layers are not tried.
        val viewGroup = getTopViewGroup() ?: return

        val adRenderer = getAdRenderer()
        (adRenderer.parent as? ViewGroup)?.removeView(adRenderer)

        // Removes every other child of the top group, and runs even when the renderer already sits
        // in this group.
        viewGroup.removeAllViews()
        viewGroup.addView(adRenderer)
        viewGroup.forceLayoutChildren()
        adRenderer.bind(playerManager)
    }

    /**
     * A z-index already in the stack keeps its first view group and the new one is dropped, but a
     * rebind still runs. For example, with layers 1 and 5, adding 3 leaves the renderer in layer
     * 5.
     */
    fun addToStack(index: StackIndex, viewGroup: ViewGroup) {
        if (!stack.containsKey(index.zIndex)) {
            stack[index.zIndex] = ViewGroupLayer(index, WeakReference(viewGroup))
        }
        rebind()
    }

    fun getFriendlyObstructions(): List<FriendlyObstruction> {
        val adGroup = getAdSkinContainer()
        val adSkin = getAdSkin()

        // Obstructions from the skin come first; without a skin, only the container entry is
        // returned.
        val skinViews = adSkin?.provideFriendlyObstructions() ?: emptyList()
        return skinViews + ImaSdkFactory.getInstance().createFriendlyObstruction(
            adGroup,
            FriendlyObstructionPurpose.VIDEO_CONTROLS,
            "This is the players container for its controls",
        )
    }

    /**
     * Removes the highest layer. On an empty stack, lastKey throws and the failure goes to the
     * monitor instead of the caller; rebind still runs afterwards.
     */
    fun popLast() {
        try {
            stack.remove(stack.lastKey())
        } catch (exception: NoSuchElementException) {
            monitor.sendException(AmaliaNoSuchElementException(exception.message.orEmpty()))
        }
        rebind()
    }

    private fun getAdSkin(): AdSkin? = getAdRenderer().adSkin
    private fun getAdSkinContainer(): FrameLayout = getAdRenderer().adSkinContainer

    val adOverlayContainer: ViewGroup get() = getAdRenderer().binding.adOverlayContainer

    private fun getTopViewGroup(): ViewGroup? {
        var viewGroup: ViewGroup? = null
        if (stack.size > 0) {
            val lastKey = stack.lastKey()
            val value = stack[lastKey]
            viewGroup = value?.viewGroup?.get()
        }
        return viewGroup
    }

    fun getAdRenderer(): AdRenderer {
        val renderer = adRenderer ?: AdRenderer(context).also {
            adRenderer = it
        }
        return renderer
    }
}
