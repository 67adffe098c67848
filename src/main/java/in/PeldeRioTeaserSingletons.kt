/*
 * Gives access to the teaser button-label lambda through a shared holder. getTeaserLambda only
 * reads the companion field, so a call through any instance returns the same lambda.
 */
package `in`

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

class PeldeRioTeaserSingletons {
    fun getTeaserLambda(): @Composable RowScope.() -> Unit {
        return teaserLambda
    }

    companion object {
        val instance = PeldeRioTeaserSingletons()
        /**
         * Every call returns this one shared PeldeRioButtonLambda.instance reference.
         */
        val teaserLambda: @Composable RowScope.() -> Unit = PeldeRioButtonLambda.instance

    }
}
