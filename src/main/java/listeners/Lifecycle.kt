package listeners

/**
 * Lifecycle which code can bind to
 */
public interface Lifecycle {

    /**
     * Counterpart of pause; code bound to this lifecycle implements both calls.
     */
    public fun resume()

    public fun pause()
}
