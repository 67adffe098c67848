package com.pritefen

import kotlin.jvm.internal.FunctionAdapter
import n6.b_2

/**
 * Equal to any b_2.b_3 adapter wrapping the same lambda, and hashed to match.
 */
class BooleanFunctionAdapter(private val condition: () -> Boolean) : b_2.b_3, FunctionAdapter {
    override fun a(): Boolean = condition()

    override fun getFunctionDelegate(): Function<*> = condition

    override fun equals(other: Any?): Boolean =
        other is b_2.b_3 && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
