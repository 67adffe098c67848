/*
 * Wraps a Kotlin lambda that returns a Boolean as a SplashScreen.KeepOnScreenCondition, so the
 * splash screen stays up while the lambda returns true. Equality and hashing go through the
 * wrapped function delegate.
 */
package news

import kotlin.jvm.internal.FunctionAdapter
import androidx.core.splashscreen.SplashScreen

/**
 * An adapter to allow passing a regular function as a boolean function.
 */
class BooleanFunctionAdapter(private val function: () -> kotlin.Boolean) : SplashScreen.KeepOnScreenCondition, FunctionAdapter {
    override fun shouldKeepOnScreen(): kotlin.Boolean {
        return function.invoke()
    }

    override fun equals(other: Any?): kotlin.Boolean {
        // Another condition that also exposes a function delegate is equal when both wrap the same
        // function object.
        return if (other is SplashScreen.KeepOnScreenCondition && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
