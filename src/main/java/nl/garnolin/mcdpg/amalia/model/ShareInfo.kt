/*
 * Serializable url and title pair, also usable with Java serialization.
 */
package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

@Serializable
data class ShareInfo(val url:String, val title:String ) : java.io.Serializable
