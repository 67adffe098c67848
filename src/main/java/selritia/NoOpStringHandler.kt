/*
 * Supplies a string callback that ignores its argument and returns nothing.
 */
package selritia

internal object NoOpStringHandler : Function1<String, Unit> {
    override fun invoke(value: String) {}
}
