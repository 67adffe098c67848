package com.pritefen.section

// Applies the mapper to the list item at the given index.
class MappedListItemHandler(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * An index outside items throws; null items are passed to the mapper.
     */
    override fun invoke(index: Int) = mapper(items[index])
}
