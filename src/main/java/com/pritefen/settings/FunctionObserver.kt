/*
 * Adapts a lambda to an androidx.lifecycle Observer that forwards each onChanged value. Equality
 * and hash code follow the wrapped lambda, so two observers over the same lambda compare equal.
 */
package com.pritefen.settings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (t: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
override fun onChanged(t: Any?) {
    function.invoke(t)
}

override fun getFunctionDelegate(): Function<*> = function

// Two observers are equal when they wrap the same function.
override fun equals(other: Any?): Boolean =
    other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
