package com.pellatix.temptationsdk.base

/**
 * Holds either a success value of type [A] ([OK]) or a failure value of type [B] ([Error]).
 */
sealed class Res<out A, out B> {

    abstract fun <C> map(mapping: (A) -> C): Res<C, B>

    abstract fun <C> flatMap(mapping: (A) -> Res<C, @UnsafeVariance B>): Res<C, B>

    /**
     * fab runs only on Error; an OK passes through with its value.
     */
    abstract fun <C> mapFailure(fab: (B) -> C): Res<A, C>

    abstract fun <C> flatMapFailure(fab: (B) -> Res<@UnsafeVariance A, C>): Res<A, C>

    /**
     * UnsafeVariance lets the covariant A be taken as the fallback's type.
     */
    abstract fun orElse(function: (B) -> @UnsafeVariance A): A

    abstract fun orElse(other: @UnsafeVariance A): A
}
