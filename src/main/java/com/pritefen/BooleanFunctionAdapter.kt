/*
 * Wraps a Boolean lambda as a splash screen keep-on-screen condition that is re-evaluated on every
 * shouldKeepOnScreen call; equality and hash come from the wrapped lambda, so two wrappers around
 * one lambda instance compare equal.
 */
package com.pritefen

import kotlin.jvm.internal.FunctionAdapter
import androidx.core.splashscreen.SplashScreen

/**
 * Equal to any SplashScreen.KeepOnScreenCondition adapter wrapping the same lambda, and hashed to match.
 */
class BooleanFunctionAdapter(private val condition: () -> Boolean) : SplashScreen.KeepOnScreenCondition, FunctionAdapter {
    override fun shouldKeepOnScreen(): Boolean = condition()

    override fun getFunctionDelegate(): Function<*> = condition

    override fun equals(other: Any?): Boolean =
        other is SplashScreen.KeepOnScreenCondition && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
