package news

import kotlin.jvm.internal.FunctionAdapter
import n6.b_2

/**
 * An adapter to allow passing a regular function as a boolean function.
 */
class BooleanFunctionAdapter(private val function: () -> kotlin.Boolean) : b_2.b_3, FunctionAdapter {
    override fun a(): kotlin.Boolean {
        return function.invoke()
    }

    /**
     * Equality and hash come from the wrapped function, so adapters wrapping the same function
     * compare equal.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        return if (other is b_2.b_3 && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
