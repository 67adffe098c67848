/*
 * Declares a single callback that hands an implementer a TView.
 */
package com.pellatix.temptationsdk.viewEngine.model

interface LinkInteraction {
    fun linkInnerAction(view: TView)
}
