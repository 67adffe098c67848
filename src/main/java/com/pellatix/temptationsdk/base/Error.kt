/*
 * Failure branch of Res: success-side calls pass the stored value through untouched, while
 * failure-side calls apply their mapping to it.
 */
package com.pellatix.temptationsdk.base

/**
 * Failure side of [Res], holding the failure value
 */
data class Error<A, out B> (val value: B): Res<A, B>() {

    override fun <C> flatMap(mapping: (A) -> Res<C, @UnsafeVariance B>): Res<C, B> = Error(value)
    override fun <C> map(mapping: (A) -> C): Res<C, B> = Error(value)
    override fun <C> mapFailure(mapping: (B) -> C): Res<A, C> = Error(mapping(value))
    /**
     * The mapping's own Res is returned, so it can turn the failure into an OK.
     */
    override fun <C> flatMapFailure(mapping: (B) -> Res<A, C>): Res<A, C> = mapping(value)
    override fun orElse(function: (B) -> A): A = function(value)
    override fun orElse(other: A): A = other
}
