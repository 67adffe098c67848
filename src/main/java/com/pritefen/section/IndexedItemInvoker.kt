package com.pritefen.section

/**
 * Returns block(items[index]) for the given index
 */
class IndexedItemInvoker(
    private val block: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The index must be within the bounds of items, or this throws IndexOutOfBoundsException.
        return block(items[index.toInt()])
    }
}
