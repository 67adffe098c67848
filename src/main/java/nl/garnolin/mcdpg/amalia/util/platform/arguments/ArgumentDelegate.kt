package nl.garnolin.mcdpg.amalia.util.platform.arguments

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * Provides a delegate for accessing arguments passed to an [android.app.Activity].
 *
 * This function retrieves arguments from the activity's intent and casts them to the specified type [T].
 * If the required argument is missing or does not match the expected type, an [IllegalArgumentException] is thrown.
 *
 * @param key The key used to retrieve the argument.
 * @return A [LazyProvider] that provides the argument value of type [T] to the activity.
 *
 * @throws IllegalArgumentException If the argument is missing or has an incorrect type.
 */
inline fun <reified T> Activity.args(key: String) = object : LazyProvider<Activity, T> {
    // The value is read on first access, not at declaration, so the property can be declared as a
    // field before the intent exists. After that the value is cached and later changes to the
    // extras are not seen.
    override fun provideDelegate(
        thisRef: Activity,
        property: KProperty<*>
    ): Lazy<T> = lazy {
        // A null intent and an intent without extras are treated the same.
        val intentArguments = intent?.extras ?: throw IllegalArgumentException("No arguments passed")
        @Suppress("SwallowedException")
        try {
            // T is reified, so the cast checks the real class. For generic types such as
            // List<String> only the erased class is checked. With a nullable T, a missing key
            // yields null.
            intentArguments[key] as T
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("$key argument is required.")
        }
    }
}

/**
 * Provides a delegate for accessing arguments from a generic source.
 *
 * This function retrieves a value from a [Bundle] provided by [provideArguments] and casts it to [T].
 * If the argument is missing or does not match the expected type, an [IllegalArgumentException] is thrown.
 *
 * @param key The key used to retrieve the argument.
 * @param provideArguments A lambda that provides a [Bundle] from which the argument is retrieved.
 * @return A [LazyProvider] that provides the argument value of type [T].
 *
 * @throws IllegalArgumentException If the argument is missing or has an incorrect type.
 */
inline fun <R : Any, reified T> argumentDelegate(
    key: String,
    crossinline provideArguments: R.() -> Bundle
) = object : LazyProvider<R, T> {
    override fun provideDelegate(
        thisRef: R,
        property: KProperty<*>
    ): Lazy<T> = lazy {
        @Suppress("SwallowedException")
        try {
            // provideArguments runs once, at first access, on the owning object.
            thisRef.provideArguments()[key] as T
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("$key argument is required.")
        }
    }
}

/**
 * Provides a delegate for accessing arguments passed to a [androidx.fragment.app.Fragment].
 *
 * This function retrieves arguments from the fragment's arguments bundle and casts them to the specified type [T].
 * If the required argument is missing or does not match the expected type, an [IllegalArgumentException] is thrown.
 *
 * @param key The key used to retrieve the argument.
 * @return A [LazyProvider] that provides the argument value of type [T] to the fragment.
 *
 * @throws IllegalArgumentException If the argument is missing or has an incorrect type.
 */
inline fun <reified T> Fragment.args(key: String) = object : LazyProvider<Fragment, T> {
    override fun provideDelegate(
        thisRef: Fragment,
        property: KProperty<*>
    ): Lazy<T> = lazy {
        // Fragment arguments are null until they are set, so the first read must come after that.
        val intentArguments = arguments ?: throw IllegalArgumentException("No arguments passed")
        @Suppress("SwallowedException")
        try {
            intentArguments[key] as T
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("$key argument is required.")
        }
    }
}

/**
 * Provides a delegate for accessing arguments from a generic source, with a default value.
 *
 * This function retrieves a value from a [Bundle] provided by [provideArguments] and casts it to [T].
 * If the argument is missing or does not match the expected type, the [defaultValue] is returned.
 *
 * @param key The key used to retrieve the argument.
 * @param defaultValue The default value to return if the argument is missing or has an incorrect type.
 * @param provideArguments A lambda that provides a [Bundle] from which the argument is retrieved.
 * @return A [LazyProvider] that provides the argument value of type [T].
 */
inline fun <R : Any, reified T> argumentDelegate(
    key: String,
    defaultValue: T,
    crossinline provideArguments: R.() -> Bundle?
) = object : LazyProvider<R, T> {
    override fun provideDelegate(
        thisRef: R,
        property: KProperty<*>
    ): Lazy<T> = lazy {
        @Suppress("SwallowedException")
        try {
            // A null bundle and a missing key both give defaultValue before the cast.
            (thisRef.provideArguments()?.get(key) ?: defaultValue) as T
        } catch (e: ClassCastException) {
            // A value stored under key with another type falls back to defaultValue instead of
            // throwing.
            defaultValue
        }
    }
}

/**
 * Provides a delegate for accessing arguments passed to a [androidx.fragment.app.Fragment], with a default value.
 *
 * This function retrieves an argument from the fragment's arguments bundle and casts it to [T].
 * If the argument is missing or does not match the expected type, the [defaultValue] is returned.
 *
 * @param key The key used to retrieve the argument.
 * @param defaultValue The default value to return if the argument is missing or has an incorrect type.
 * @return A [LazyProvider] that provides the argument value of type [T].
 */
inline fun <reified T> Fragment.args(key: String, defaultValue: T) = object : LazyProvider<Fragment, T> {
    override fun provideDelegate(
        thisRef: Fragment,
        property: KProperty<*>
    ): Lazy<T> = lazy {
        @Suppress("SwallowedException")
        try {
            // Reads the arguments of the fragment that args was called on, not those of thisRef.
            (arguments?.get(key) ?: defaultValue) as T
        } catch (e: ClassCastException) {
            defaultValue
        }
    }
}
