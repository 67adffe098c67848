package nl.garnolin.mcdpg.amalia.destination.games.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [ColorFactory], resolving its dependencies from the Koin [Scope].
 *
 * **Injected Types**
 *
 * - [Context]
 */
internal val ColorFactoryCreator: Scope.(ParametersHolder) -> ColorFactory = {
    ColorFactory(context = get())
}
