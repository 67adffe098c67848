/*
 * Supplies a fragment's route as a lazy delegate. Nothing is read until first access, so the
 * fragment's arguments must be set by then.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import androidx.fragment.app.Fragment

import kotlin.reflect.KProperty

import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute
import nl.garnolin.mcdpg.amalia.util.platform.arguments.LazyProvider

internal class FragmentArgumentProvider(
    private val key: String,
    private val fragment: Fragment,
) : LazyProvider<Any?, MCDPGGamesDestinationRoute> {

    override fun provideDelegate(thisRef: Any?, property: KProperty<*>): Lazy<MCDPGGamesDestinationRoute> = lazy {
        // The delegating object must be a fragment
        thisRef as Fragment
        // Throws IllegalArgumentException when the fragment was created without a Bundle.
        requireNotNull(fragment.arguments) { "No arguments passed" }
        // A value of the wrong type raises ClassCastException, which is rethrown as
        // IllegalArgumentException naming the missing key.
        try {
            fragment.arguments!!.get(key) as MCDPGGamesDestinationRoute
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("$key argument is required.")
        }
    }
}
