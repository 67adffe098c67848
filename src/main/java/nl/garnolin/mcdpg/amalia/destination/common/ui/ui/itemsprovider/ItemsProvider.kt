package nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider

/**
 * A random access list-like interface that also exposes its loading state.
 */
interface ItemsProvider<T> {

    /**
     * The number of items.
     */
    val itemCount: Int

    /**
     * Obtains the element at the [index]-th index in this list.
     */
    fun get(index: Int): T

    /**
     * Obtains the element at the [index]-th index in this list, or `null` if it's
     * not available.
     */
    fun peek(index: Int): T?

    /**
     * The provider's load state.
     */
    val state: State

    /**
     * Retries loading.
     */
    fun retry()

    /**
     * The load state.
     */
    sealed interface State {

        /**
         * Idle, nothing is being loaded.
         */
        object Idle : State

        /**
         * Performing an initial load.
         */
        object LoadingInitial : State

        /**
         * Performing a subsequent load operation.
         */
        object LoadingMore : State

        /**
         * The initial load failed.
         */
        data class ErrorInitial(val e: Throwable) : State

        /**
         * A subsequent load failed.
         */
        data class ErrorMore(val e: Throwable) : State

        /** At the end of the list. */
        object AtEnd : State
    }
}
