package collection

/**
 * Returns the number of elements in the given collection.
 *
 * @param countable The collection whose size is to be calculated.
 * @return The number of elements in the collection.
 */
fun sizeOf(countable: Countable<*>): Int {
    // Iterates the whole sequence instead of reading count, so cost grows with size.
    return countable.values.count()
}
