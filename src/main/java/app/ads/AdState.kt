package app.ads

import app.admodel.Ad

/**
 * Both fields have defaults, so AdState() is a valid empty state.
 */
data class AdState(
    val ads: Map<Int, Ad> = HashMap(),

    val unhandledAdUrl:String?= null
)
