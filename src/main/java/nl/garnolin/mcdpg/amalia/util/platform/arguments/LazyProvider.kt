/*
 * Lets `by` delegation build a Lazy from the owner and property.
 */
package nl.garnolin.mcdpg.amalia.util.platform.arguments

import kotlin.reflect.KProperty

interface LazyProvider<in A, out T> {

    operator fun provideDelegate(
        thisRef: A,
        property: KProperty<*>
    ): Lazy<T>
}
