package nl.garnolin.mcdpg.amalia.common.compose.animation

/**
 * A plain mutable slot that keeps a value across recompositions without triggering them.
 */
internal class ValueHolder<T> {
    var value: T? = null
}
