package transformer

/**
 * Turns an [I] into an [O].
 */
interface Transformer<I, O> {
    fun build(input: I): O
}
