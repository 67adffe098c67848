/*
 * A second string callback that discards whatever text it receives.
 */
package selritia

internal object NoOpTextHandler : Function1<String, Unit> {
    override fun invoke(value: String) {}
}
