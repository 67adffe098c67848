/*
 * Builds one flat list holding this list's elements, repeated in order.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin.ext

fun <T> List<T>.repeat(count: Int): List<T> {
    // Example: [a, b].repeat(2) gives [a, b, a, b]; count 0 gives an empty list.
    return List(count) { this }.flatten()
}
