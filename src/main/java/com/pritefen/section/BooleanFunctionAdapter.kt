package com.pritefen.section

import kotlin.jvm.internal.FunctionAdapter

class BooleanFunctionAdapter(private val function: () -> Boolean) : n6.b_2.b_3, FunctionAdapter {

    override fun a(): Boolean {
        return function.invoke()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Adapters are equal when they wrap the same function. The other object must implement
        // both interfaces.
        return other is n6.b_2.b_3 && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        // This matches equals, so equal adapters share a hash.
        return getFunctionDelegate().hashCode()
    }
}
