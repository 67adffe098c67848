package listeners

import feedback3.Presenter

/**
 * @param V Accepted type
 */
public interface ValueSink<M,V> : Presenter<Lifecycle> {

    /**
     * @param newValue Value to accept
     */
    public fun accept(newValue: V)
}
