/*
 * Keeps a z-ordered stack of texture views and points the legacy player's video output at the view
 * with the highest z-index. Adding or popping a layer reruns rebind. Views are held weakly. The
 * factory holds one monitor and builds a manager for each player manager.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.stack

import android.view.TextureView
import java.lang.ref.WeakReference
import java.util.NoSuchElementException
import java.util.SortedMap
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaNoSuchElementException
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.common.stack.StackIndex
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy

class TextureViewStackManager(private val playerManager: PlayerManagerLegacy, private val monitor: Monitor) {
    // Layers keyed by z-index; the highest one receives the player's output.
    private val stack: SortedMap<Int, TextureViewLayer> = sortedMapOf()

    private fun getTopTextureView(): TextureView? {
        var viewGroup: TextureView? = null
        if (stack.isNotEmpty()) {
            val lastKey = stack.lastKey()
            val value = stack[lastKey]
            viewGroup = value?.textureView?.get()
        }
        return viewGroup
    }

    fun addToStack(index: StackIndex, textureView: TextureView) {
        // A duplicate z-index keeps the first view and the new one is ignored, but rebind still
        // runs.
        if (!stack.containsKey(index.zIndex)) {
            stack[index.zIndex] = TextureViewLayer(index, WeakReference(textureView))
        }
        rebind()
    }

    fun popLast() {
        try {
            // On an empty stack, lastKey throws and the failure is reported to the monitor, not
            // rethrown.
            stack.remove(stack.lastKey())
        } catch (exception: NoSuchElementException) {
            monitor.sendException(AmaliaNoSuchElementException(exception.message.orEmpty()))
        }
        rebind()
    }

    fun rebind() {
        // Nothing changes when the stack is empty or the top view was collected, and the
        // assignment is skipped when there is no player.
        val textureView = getTopTextureView() ?: return
        playerManager.player?.textureView = textureView
    }

    class Factory(private val monitor: Monitor) {
        fun create(playerManager: PlayerManagerLegacy) = TextureViewStackManager(playerManager, monitor)
    }
}
