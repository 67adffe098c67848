/*
 * Pools Android views per string key: borrowView hands out the first view under that key that is
 * not currently borrowed, or creates and caches a new one, and returnView makes a view borrowable
 * again.
 */
package nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache

import android.view.View

class MCDPGEmbedViewPool {

    private val cache: MutableMap<String, List<View>> = mutableMapOf()
    private val lockedViews: MutableSet<View> = mutableSetOf()

    fun borrowView(key: String, create: () -> View): View {
        val views = getViews(key)

        val reusableView = views
            .filter { view -> view !in lockedViews }
            .firstOrNull()

        val view = if (reusableView == null) {
            val view = create()
            // The list is replaced rather than mutated, and entries are never removed, so a key's
            // list only grows.
            cache[key] = views + view
            view
        } else {
            reusableView
        }

        lock(view)
        return view
    }

    private fun getViews(key: String): List<View> = cache[key]
        ?: emptyList()

    private fun lock(view: View) {
        lockedViews.add(view)
    }

    private fun unlock(view: View) {
        lockedViews.remove(view)
    }

    fun returnView(view: View) {
        unlock(view)
    }
}
