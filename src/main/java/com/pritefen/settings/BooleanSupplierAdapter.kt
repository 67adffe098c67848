/*
 * Wraps a () -> Boolean lambda as a SplashScreen.KeepOnScreenCondition, so each splash-screen
 * check calls the lambda and returns its result.
 */
package com.pritefen.settings

import kotlin.jvm.internal.FunctionAdapter
import androidx.core.splashscreen.SplashScreen

class BooleanSupplierAdapter(private val function: () -> Boolean) : SplashScreen.KeepOnScreenCondition, FunctionAdapter {
    override fun shouldKeepOnScreen(): Boolean {
        return function.invoke()
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean =
        other is SplashScreen.KeepOnScreenCondition && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashing the delegate keeps hashCode consistent with equals above.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
