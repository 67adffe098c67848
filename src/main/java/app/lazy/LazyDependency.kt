package app.lazy

// Represents a lazily initialized dependency that can be resolved on demand
internal class LazyDependency<T>(
    private val name: String?,
    supplier: () -> T,
) {
    private val lazyValue: Lazy<T>

    init {
        // Default lazy is synchronized, so the supplier runs once across threads; if it throws,
        // the next access retries.
        lazyValue = lazy(supplier)
    }

    fun getValue(): T {
        return resolve()
    }

    private fun resolve(): T {
        return lazyValue.value
    }

    override fun toString(): String {
        return name?.let { "LazyDependency($it)" } ?: super.toString()
    }
}
