/*
 * Wraps a Boolean lambda as a splash-screen keep-on-screen condition, and each call to
 * shouldKeepOnScreen simply runs the lambda again.
 */
package com.pritefen.section

import androidx.core.splashscreen.SplashScreen
import kotlin.jvm.internal.FunctionAdapter

class BooleanFunctionAdapter(private val function: () -> Boolean) : SplashScreen.KeepOnScreenCondition, FunctionAdapter {

    override fun shouldKeepOnScreen(): Boolean {
        return function.invoke()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equal to any object implementing both interfaces whose delegate equals this lambda,
        // matching hashCode.
        return other is SplashScreen.KeepOnScreenCondition && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
