package collection

/**
 * An interface for collections that have a size and can retrieve their elements as a sequence.
 *
 * @param T The type of the elements in the collection.
 */
interface Countable<T> {

    /**
     * The number of elements in the collection.
     */
    val count: Int

    /**
     * A sequence of the elements in the collection.
     */
    val values: Sequence<T>
}
