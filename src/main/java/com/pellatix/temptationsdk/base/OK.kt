/*
 * Success branch of Res: map and flatMap apply their mapping to the held value, while failure-side
 * calls and both orElse forms ignore their argument and keep it.
 */
package com.pellatix.temptationsdk.base

data class OK<A, out B>(val value: A): Res<A, B>() {

    override fun <C> flatMap(mapping: (A) -> Res<C, @UnsafeVariance B>): Res<C, B> = mapping(value)

    override fun <C> map(mapping: (A) -> C): Res<C, B> = OK(mapping(value))

    override fun <C> mapFailure(mapping: (B) -> C): Res<A, C> = OK(value)

    override fun <C> flatMapFailure(mapping: (B) -> Res<A, C>): Res<A, C> = OK(value)

    override fun orElse(function: (B) -> A): A = value

    override fun orElse(other: A): A = value
}
