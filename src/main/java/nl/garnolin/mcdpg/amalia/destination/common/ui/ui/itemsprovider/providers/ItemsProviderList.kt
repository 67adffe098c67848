/*
 * Wraps a fixed list as an ItemsProvider: the count is taken once at construction, the state is
 * always Idle, peek reads like get, and retry does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider.providers

import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider.ItemsProvider

internal class ItemsProviderList<T : Any>(
    private val list: List<T>,
) : ItemsProvider<T> {
    override val itemCount: Int = list.size
    override val state: ItemsProvider.State get() = ItemsProvider.State.Idle

    override operator fun get(index: Int): T {
        return list[index]
    }

    override fun peek(index: Int): T? = get(index)

    override fun retry() {}
}
