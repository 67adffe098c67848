/*
 * Marks only PayWall content as premium; Free and LoginWall content are not premium.
 */
package nl.garnolin.mcdpg.amalia.ext

import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory

val ContentAccessCategory.isPremium: Boolean
    get() = when (this) {
        ContentAccessCategory.Free -> false
        ContentAccessCategory.LoginWall -> false
        ContentAccessCategory.PayWall -> true
    }
