package feedback3

typealias Presenter<V> = FeedbackPresenter<V>
