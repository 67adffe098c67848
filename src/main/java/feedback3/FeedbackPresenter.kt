package feedback3

/**
 * The interface that is implemented by the presenter
 */
interface FeedbackPresenter<V> {
    /**
     * Starts the presenter.
     */
    fun onStart()

    /**
     * Assigns the view which is notified by this Presenter.
     *
     * @param view The view instance.
     */
    fun attachView(view: V)

    /**
     * Removes previously attached view from this Presenter.
     */
    fun detachView()
}
